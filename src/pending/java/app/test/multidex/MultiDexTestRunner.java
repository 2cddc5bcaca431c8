/*
 * Instrumentation test runner that installs MultiDex for the test and target contexts before the
 * base runner's onCreate starts the tests.
 */
package app.test.multidex;

import android.os.Bundle;
import android.test.InstrumentationTestRunner;

import androidx.multidex.MultiDex;

public class MultiDexTestRunner extends InstrumentationTestRunner {
    @Override
    public void onCreate(Bundle bundle) {
        MultiDex.installInstrumentation(this.getContext(), this.getTargetContext());
        super.onCreate(bundle);
    }
}
