/*
 * Holds one game's secret four-digit number and scores guesses against it by mode. The first
 * constructor draws a fresh secret: distinct digits with a nonzero first digit for Classic and
 * Beginner, and any digits otherwise. The second constructor restores a saved secret and guess
 * list. tryThisNumber records each new guess in tries and sends it to the mode's scorer, which
 * sets bgood for allGood to report.
 */
package com.zalvarex.mansur.FindTheNumber;

import java.util.ArrayList;
import java.util.Random;

public class Game {

	private Mode mode = Mode.Classic;
	String G;
	String Reg;
	String B;
	boolean bgood;
	public ArrayList<String> tries;

	String number;

	public Game(Mode mode) {
		this.mode = mode;
		G = "G";
		Reg = "R";
		B = "B";
		tries = new ArrayList<String>();
		if (mode == Mode.Classic || mode == Mode.Beginner)
			thinkNumberWithNoRepeted();
		else
			thinkNumberWithRepeted();
	}

	public Game(String number, Mode mode, ArrayList<String> tries) {
		this.mode = mode;
		this.number = number;
		// The given list is kept as is, so later guesses are added to the caller's list; bgood
		// starts false.
		this.tries = tries;
		G = "G";
		Reg = "R";
		B = "B";

	}

	private void thinkNumberWithRepeted() {
		Random r = new Random();
		number = "";
		for (int i = 0; i < 4; i++) {
			try {
				// Pauses 13 ms before each digit; an interruption is only printed, and drawing
				// continues.
				Thread.sleep(13);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			int dig = r.nextInt(10);
			number += dig;
		}
	}

	void thinkNumberWithNoRepeted() {
		Random r = new Random();
		number = "";
		ArrayList<Integer> selected = new ArrayList<Integer>();
		int first = r.nextInt(10);
		// Redraws until the digit is nonzero, so the secret never starts with 0.
		while (first == 0)
			first = r.nextInt(10);

		selected.add(first);
		number += first;
		for (int i = 0; i < 3; i++) {

			int next = r.nextInt(10);
			// Redraws until the digit is not yet used, which gives four distinct digits.
			while (selected.contains(next))
				next = r.nextInt(10);
			selected.add(next);
			number += next;
		}
	}

	public String tryThisNumber(String _numb) {
		// A repeated guess returns "" without scoring and leaves bgood unchanged.
		if (tries.contains(_numb)) {
			return "";
		} else {
			tries.add(_numb);
			switch (mode) {
			case Beginner:
				return tryThisNumberBeginner(_numb);
			case Classic:
				return tryThisNumberClassic(_numb);
			case FreeStyle:
				return tryThisNumberFree(_numb);

			}
			return "";

		}
	}

	private String tryThisNumberFree(String _numb) {
		int good = 0;
		int regular = 0;
		int[]cant=new int[10];
		boolean []visited = new boolean[10];
		int i;
		for (i = 0; i < number.length(); i++){
			// The guess must be made of digits and be at least as long as the secret, or the count
			// arrays are indexed out of range.
			cant[Character.getNumericValue(_numb.charAt(i))]++;
			visited[Character.getNumericValue(number.charAt(i))]=true;
		
		}
		for(int k=0;k<10;k++){
			if(!visited[k])continue;
			int ck=0;
			int gk=0;
			for(i=0;i<number.length();i++){
				if(Character.getNumericValue(number.charAt(i))==k){
					ck++;
					if(_numb.charAt(i)==number.charAt(i)){
						gk++;
					}
				}
			}
			good+=gk;
			
			// Adds the smaller of the guess count and the secret count, minus the exact hits. For
			// example, secret 1123 and guess 1211 give 1 exact hit, plus 1 misplaced 1 and 1
			// misplaced 2, so the result is "1G2R".
			regular+=(cant[k]>=ck)?(ck-gk):cant[k]-gk;
			
		}
		bgood = good == 4;
		return good + G + regular + Reg;
	}

	public String tryThisNumberBeginner(String _numb) {
		String res = "";
		int good = 0;

		for (int i = 0; i < _numb.length(); i++) {

			for (int j = 0; j < number.length(); j++) {
				// For each guess digit, the result gets G when the digit matches at the same
				// position, R when it is found elsewhere, and B when no secret digit matches. For
				// example, secret 1234 and guess 1325 give "GRRB".
				if (_numb.charAt(i) == number.charAt(j)) {
					if (i == j) {
						res += G;
						good++;
					} else
						res += Reg;
					break;
				} else {

					if (j == number.length() - 1)
						res += (B);
				}

			}

		}
		bgood = good == 4;
		return res;
	}

	public String tryThisNumberClassic(String _numb) {
		int good = 0;
		int regular = 0;
		// Every matching pair is counted, so a repeated guess digit scores more than once. For
		// example, secret 1234 and guess 1111 give "1G3R".
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (_numb.charAt(i) == number.charAt(j)) {
					if (i == j)
						good++;
					else
						regular++;
				}
			}
		}
		bgood = good == 4;
		return good + G + regular + Reg;
	}

	public boolean allDifferent(String s) {
		// Compares every pair of characters; empty and one-character strings return true.
		for (int i = 0; i < s.length() - 1; i++) {
			for (int j = i + 1; j < s.length(); j++) {
				if (s.charAt(i) == s.charAt(j))
					return false;
			}
		}

		return true;
	}

	public String getNumber() {
		return number;
	}

	public int pos1() {
		return Character.getNumericValue(number.charAt(0));
	}

	public int pos2() {
		return Character.getNumericValue(number.charAt(1));
	}

	public int pos3() {
		return Character.getNumericValue(number.charAt(2));
	}

	public int pos4() {
		return Character.getNumericValue(number.charAt(3));
	}

	public ArrayList<String> getTries() {
		return tries;
	}

	public boolean allGood() {
		return bgood;
	}
}
