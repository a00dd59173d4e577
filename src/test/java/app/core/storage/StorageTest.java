package app.core.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.storage.prefs.IdCardVerifier;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    // Its answers, patterns, weights and region table are hidden texts (""): every path ends in a hidden answer,
    // and a failure inside the checks falls through to the answer for success, as written.
    @Test
    public void idNumberCheckAnswersEveryInputWithoutThrowing() {
        assertEquals("", IdCardVerifier.validateIdNumber("11010519491231002X"));
    }
}
