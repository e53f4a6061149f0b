/*
 * Produces every combination of parameter values and renders each as "key=v1,v2;key2=..." text.
 * Each withValues call sorts its values with nulls last and cuts them into chunks of at most
 * maxJoinSize, and every existing combination is copied once per chunk. For example,
 * withValues("a", "3", "1") and then twelve values for "b" give two strings, one pairing "a=1,3"
 * with the first ten b values and one with the last two.
 */
package com.dorvovex.tv.util;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParamCombinations {

    private static int maxJoinSize = 10;

    private ArrayList<ArrayList<Pair<String, String>>> combinations = new ArrayList<>();

    /**
     * The single empty combination lets the first key yield one combination per chunk; with no
     * keys, getValues returns one empty string.
     */
    public ParamCombinations() {
        combinations.add(new ArrayList<Pair<String, String>>());
    }

    /**
     * Copies both list levels and re-creates each Pair, so appending to a copy leaves the source
     * untouched.
     */
    private ArrayList<ArrayList<Pair<String, String>>> copyCombinations(ArrayList<ArrayList<Pair<String, String>>> original) {
        ArrayList<ArrayList<Pair<String, String>>> copy = new ArrayList<ArrayList<Pair<String, String>>>();
        for (int i = 0; i < original.size(); i++) {
            ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
            for (int j = 0; j < original.get(i).size(); j++) {
                list.add(new Pair<String, String>(original.get(i).get(j).first, original.get(i).get(j).second));
            }
            copy.add(list);
        }
        return copy;
    }

    // Values are joined in chunks of at most maxJoinSize; every chunk gets its own copy of all existing combinations.
    private void addValuesForKey(String key, List<?> values) {
        // An empty values list skips the loop, so all combinations are dropped and getValues then
        // returns an empty list.
        ArrayList<ArrayList<Pair<String, String>>> newCombinations = new ArrayList<ArrayList<Pair<String, String>>>();

        while (values.size() > 0) {
            ArrayList<ArrayList<Pair<String, String>>> combinationsCopy = copyCombinations(combinations);

            int joinSize = 0;
            List<String> stringValues = new ArrayList<String>();
            while (joinSize < values.size() && joinSize < maxJoinSize) {
                // Nulls count toward the chunk size but add no text, so a chunk of only nulls
                // renders as "key=".
                if (values.get(joinSize) != null) {
                    stringValues.add(values.get(joinSize).toString());
                }
                joinSize++;
            }
            for (ArrayList<Pair<String, String>> combination : combinationsCopy) {
                String value = TextUtils.join(",", stringValues);
                combination.add(new Pair<String, String>(key, value));
            }
            newCombinations.addAll(new ArrayList<ArrayList<Pair<String, String>>>(combinationsCopy));

            values = values.subList(joinSize, values.size());
        }

        combinations = copyCombinations(newCombinations);
    }

    private String joinPairs(ArrayList<Pair<String, String>> params) {
        // The sort is in place and stable: the stored combination is reordered by key, and pairs
        // sharing a key keep insertion order.
        Collections.sort(params, new PairKeyComparator(this));
        List<String> pairsAsStrings = new ArrayList<String>();
        for (Pair<String, String> p : params) {
            pairsAsStrings.add(p.first + "=" + p.second);
        }
        return TextUtils.join(";", pairsAsStrings);
    }

    public ParamCombinations withValues(String key, String... values) {
        // Arrays.asList is backed by the varargs array, so a caller's explicit array is sorted in
        // place too.
        List<String> list = Arrays.asList(values);
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a == null) {
                    return b == null ? 0 : 1;
                }
                return b == null ? -1 : a.compareTo(b);
            }
        });
        addValuesForKey(key, list);
        return this;
    }

    public List<String> getValues() {
        List<String> result = new ArrayList<>();
        for (ArrayList<Pair<String, String>> combination : combinations) {
            result.add(joinPairs(combination));
        }

        return result;
    }

}
