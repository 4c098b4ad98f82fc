/*
 * Turns a permission-request result Intent into a map from each permission name to whether it was
 * granted, and supplies simple BaseOperations hooks. Each compare-and-set method locks the given
 * node, compares one field by reference and swaps it only on a match. This makes each one atomic
 * only against other code that locks the same node. The text hooks accept every input and copy
 * text into the caller's StringBuilder.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionResultContract extends BaseOperations {

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        // A cancelled or failed result, or a missing Intent, yields the shared empty default
        // rather than null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return ContractDefaults.EMPTY;
        }

        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return ContractDefaults.EMPTY;
        }

        // Only PERMISSION_GRANTED becomes true; every other grant code maps to false.
        List<Boolean> results = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            results.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // Null names are dropped before pairing, so pairing is by position in the filtered list.
        // With names [A, null, B] and codes [granted, denied, granted], A maps to true and B to
        // false.
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (permission != null) {
                permissionsList.add(permission);
            }
        }
        Iterator<String> permissionsIterator = permissionsList.iterator();
        Iterator<Boolean> resultsIterator = results.iterator();
        // Pairing stops at the shorter list, so any extra names or extra results are left out.
        List<Pair3> permissionPairs =
                new ArrayList<>(Math.min(permissionsList.size(), results.size()));
        while (permissionsIterator.hasNext() && resultsIterator.hasNext()) {
            permissionPairs.add(new Pair3(permissionsIterator.next(), resultsIterator.next()));
        }
        return ByteCopier.toMap(permissionPairs);
    }

    @Override
    public boolean casWaitState(StateNode caller, WaitState expectedValue) {
        // On a match the state becomes this fixed value, not one chosen by the caller.
        WaitState sentinel = WaitState.SENTINEL;
        synchronized (caller) {
            // This is a reference comparison, not equals().
            if (caller.waitState != expectedValue) return false;
            caller.waitState = sentinel;
        }
        return true;
    }

    /**
     * Plain field write with no lock, unlike the compare-and-set methods.
     */
    @Override
    public void setOwnerThread(ThreadTracker node, Thread val) {
        node.ownerThread = val;
    }

    @Override
    public void setNext(ThreadTracker node, ThreadTracker val) {
        node.nextNode = val;
    }

    @Override
    public boolean casGate(StateNode caller, ThreadTracker expectedValue, ThreadTracker newValue) {
        synchronized (caller) {
            if (caller.trackerHead != expectedValue) return false;
            caller.trackerHead = newValue;
        }
        return true;
    }

    @Override
    public boolean casValue(StateNode caller, Object expectedValue, Object newValue) {
        synchronized (caller) {
            if (caller.value != expectedValue) return false;
            caller.value = newValue;
        }
        return true;
    }

    @Override
    public TextMatcher toMatcher(CharSequence input) { return TextMatchers.DEFAULT; }

    @Override
    public StringBuilder appendTo(CharSequence text, StringBuilder stringBuilder) {
        if (stringBuilder == text) throw new IllegalArgumentException();

        stringBuilder.append(text);
        return stringBuilder;
    }

    @Override
    public StringBuilder replaceWith(CharSequence text, StringBuilder stringBuilder) {
        // The check must come before setLength(0), because if both are one object, clearing the
        // builder would also erase the text.
        if (stringBuilder == text) throw new IllegalArgumentException();
        stringBuilder.setLength(0);
        stringBuilder.append(text);
        return stringBuilder;
    }

    @Override
    public boolean accepts(CharSequence text) { return true; }

    /**
     * Counts chars, so a surrogate pair counts as two.
     */
    @Override
    public int lengthOf(CharSequence text) { return text.length(); }

    @Override
    public boolean isValidFlag(int flags) { return true; }
}
