/*
 * Reads the EditProfileFragment.Factory.Mode stored under arg_key_mode from an argument Bundle,
 * returning null if the key is absent.
 */
package mypages;

import android.os.Bundle;

import java.io.Serializable;

public final class ModeArguments {
    public static Serializable readMode(Bundle args) {
        return args.getSerializable("arg_key_mode", EditProfileFragment.Factory.Mode.class);
    }
}
