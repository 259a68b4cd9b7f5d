package com.zalvarex.mansur.FindTheNumber;

/**
 * One row of the guess history: the guessed value, its evaluation string, and four small circle
 * images built from that evaluation.
 */
public class RowItem {
	
	private String value;
	private String evaluation;
	private int[]  images_id;
	
	public RowItem(String value, String evaluation, Mode mode) 
	{

		this.value = value;
		this.evaluation = evaluation;
		images_id = new int[4];
		
		if(mode == Mode.Beginner)
		{
			// Beginner mode maps each character by position: 'G' green, 'R' yellow, anything else
			// red.
			for(int i=0; i<evaluation.length(); i++)
				if(evaluation.charAt(i)=='G')
					images_id[i]=R.drawable.greensmall;
				else if(evaluation.charAt(i)=='R')
					images_id[i]=R.drawable.yellowsmall;
				else
					images_id[i]=R.drawable.redsmall;
		}
		
		else
		{
			// Outside Beginner mode the evaluation is read as a digit at index 0 (greens) and a
			// digit at index 2 (yellows), e.g. "2-1" gives two green and one yellow.
			int gs = Character.getNumericValue(evaluation.charAt(0));
			int rs = Character.getNumericValue(evaluation.charAt(2));
			
			if(gs + rs == 0)
				for(int i=0; i<4; i++)
					images_id[i]=R.drawable.redsmall;
			
			else
			{
				int i=0;
				// Greens fill first, then yellows; slots past gs+rs are red.
				for(; i<gs; i++)
					images_id[i]=R.drawable.greensmall;
				for(; i<rs+gs; i++)
					images_id[i]=R.drawable.yellowsmall;
				for(; i<4; i++)
					images_id[i]=R.drawable.redsmall;
			}
		}		
	}

	/**
	 * @return the number
	 */
	public String getValue() {
		return value;
	}
	
	public String getEvaluation(){
		return this.evaluation;
	}
	
	/**
	 * @return the id of the 4 circles equivalent to the evaluation : a tinny green image for the good positions, a tinny yellow for the right numbers in the wrong position, and a tinny red for the wrong numbers
	 */
	public int[] getImages_id(){
		return this.images_id;
	}	
}
