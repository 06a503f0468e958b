/*
 * Checks that DatabaseHelper.prepareDatabase leaves an existing database file untouched. The test
 * plants a file holding "kept" at the database path, runs the helper and then reads the same text
 * back.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void prepareLeavesAnExistingDatabaseFileAlone() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = context.getDatabasePath("sukhmaniSahib");
		// The databases folder may not exist yet in a fresh Robolectric app, and Files.writeString
		// fails when the parent folder is missing.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "kept");

		new DatabaseHelper(context, "sukhmaniSahib").prepareDatabase();

		assertEquals("kept", Files.readString(file.toPath()));
	}
}
