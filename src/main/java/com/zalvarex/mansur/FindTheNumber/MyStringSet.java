/*
 * Implements Set by passing every call to an ArrayList, so elements keep insertion order and can
 * be read by index through elemAt. The type parameter is named String and hides java.lang.String
 * inside the class, so any element type can be used.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class MyStringSet<String> implements Set<String> {

    private ArrayList<String> elems;


    public MyStringSet() {
        super();
        elems = new ArrayList<String>();
    }

    @Override
    public boolean addAll(Collection collection) {
        return elems.addAll(collection);
    }

    /**
     * Appends without checking for duplicates, so an equal element can be stored and counted
     * twice.
     */
    @Override
    public boolean add(String object) {
        return elems.add(object);
    }

    public String elemAt(int pos){
        return elems.get(pos);
    }
    @Override
    public void clear() {
        elems.clear();
    }

    @Override
    public boolean contains(Object object) {
        return elems.contains(object);
    }

    @Override
    public boolean isEmpty() {
        return elems.isEmpty();
    }

    @NonNull
    @Override
    public Iterator iterator() {
        return elems.iterator();
    }

    @Override
    public boolean remove(Object object) {
        // Removes only the first equal element.
        return elems.remove(object);
    }

    @Override
    public int size() {
        return elems.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return elems.toArray();
    }

    @NonNull
    @Override
    public Object[] toArray(Object[] array) {
        return elems.toArray(array);
    }


    @Override
    public boolean retainAll(Collection collection) {
        return elems.retainAll(collection);
    }

    @Override
    public boolean removeAll(Collection collection) {
        return elems.removeAll(collection);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return elems.containsAll(collection);
    }
}
