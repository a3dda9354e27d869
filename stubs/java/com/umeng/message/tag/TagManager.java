/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device's tags: list() lists them, add(tags) adds some. */
public class TagManager {

    public static class Result {
        final int count;

        Result(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "remain tags: " + count;
        }
    }

    private final List<String> tags = new ArrayList<String>();

    public synchronized List<String> list() {
        return new ArrayList<String>(tags);
    }

    public synchronized Result add(String... added) {
        for (String tag : Arrays.asList(added)) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return new Result(tags.size());
    }
}
