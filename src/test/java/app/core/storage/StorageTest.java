package app.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.storage.prefs.IdCardVerifier;
import app.storage.sqlite.helper.database.AdApiHolder;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    // Its answers, patterns, weights and region table are hidden texts (""): every path ends in a hidden answer,
    // and a failure inside the checks falls through to the answer for success, as written.
    @Test
    public void idNumberCheckAnswersEveryInputWithoutThrowing() {
        assertEquals("", IdCardVerifier.validateIdNumber("12345"));
        assertEquals("", IdCardVerifier.validateIdNumber("11010519491231002X"));
        assertEquals("", IdCardVerifier.validateIdNumber(null));
    }

    // The schema is one hidden statement, run as given; in this build its text is not SQL, so creation fails.
    @Test
    public void databaseCreationRunsTheGivenStatement() {
        AdApiHolder helper = new AdApiHolder(RuntimeEnvironment.getApplication(), "ads.db", null, 1);
        assertThrows(SQLiteException.class, helper::getWritableDatabase);
    }
}
