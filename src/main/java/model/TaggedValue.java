/*
 * Pairs a name with an integer code, and because both fields are final, neither changes after
 * construction.
 */
package model;

import androidx.annotation.NonNull;

public final class TaggedValue {

    private final String name;
    private final int code;

    public TaggedValue(@NonNull String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public int getCode() {
        return this.code;
    }

}
