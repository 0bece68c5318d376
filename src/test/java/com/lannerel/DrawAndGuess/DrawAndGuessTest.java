/*
 * Robolectric tests drive the game's screens in order: the launch and word import, the
 * player-count dialog, the word screen, drawing and saving pictures into a "huaban" folder on
 * external storage, browsing them, the options and the word store. The helpers start the next
 * screen from the intent the last one recorded, fill and confirm the latest dialog, and count
 * stored words per level. The storage folder and DrawActivity's static fields carry over from test
 * to test, so tests set countingDown and the preferences they depend on before they act.
 */
package com.lannerel.DrawAndGuess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerel.DrawAndGuess.dao.LetterDao;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawAndGuessTest {

	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * Static because JUnit makes a new instance for each test; it is null only until the first
	 * test creates the folder.
	 */
	private static File storage;

	/** Mounts one external storage folder for the whole run: the screens keep their folder in static fields. */
	@Before
	public void mountStorage() throws IOException {
		if (storage == null) {
			storage = Files.createTempDirectory("storage").toFile();
		}
		// Set again before every test so that each one sees the same folder, mounted.
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Launches the launcher activity of the manifest and waits for its word import. */
	private MainActivity launchMain() throws InterruptedException {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Polls up to 200 times at 50 ms, about 10 seconds in all, until the import sets
		// firstDataBase; on timeout the loop just ends and the asserts that follow fail.
		for (int i = 0; i < 200 && context.getSharedPreferences("firstboot", 0).getInt("firstDataBase", 0) == 0; i++) {
			Thread.sleep(50);
		}
		return main;
	}

	/** Starts the activity that the given one started last, with its intent. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// This takes the most recent recorded start off the list, so each call uses up one start;
		// with none it returns null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen's views can be clicked and it reads
		// the extras through getIntent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types the text into the dialog that is showing and presses OK. */
	private void answer(String text) {
		// The cast holds only if the dialog's custom view is the EditText itself.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the OK handler posted to the main looper before the test checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String levels() {
		SQLiteDatabase db = new LetterSQLOpenHelper(context).getReadableDatabase();
		Cursor c = db.rawQuery("select level, count(*) from letters group by level order by level", null);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) {
			// Builds "level:count" pairs, so 40 words of level 1 and 38 of level 2 give "1:40
			// 2:38"; an empty table gives "".
			sb.append(c.getString(0)).append(':').append(c.getInt(1)).append(' ');
		}
		c.close();
		db.close();
		return sb.toString().trim();
	}

	private static void stroke(View board) {
		long t = SystemClock.uptimeMillis();
		// Both events share one time stamp; the board gets one diagonal line from (10,10) to
		// (200,200).
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 200, 0));
	}

	private static boolean hasDarkPixel(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				// Reads only the low byte, the blue channel: black ink gives 0 and the white
				// background 255, so any value under 100 counts as ink.
				if ((bitmap.getPixel(x, y) & 0xff) < 100) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void startImportsEachWordListOnce() throws Exception {
		MainActivity main = launchMain();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("1:40 2:38", levels());
		LetterDao dao = new LetterDao(context);
		assertTrue(dao.find("苹果") && dao.find("长城"));
		assertEquals(1, context.getSharedPreferences("options", 0).getInt("level", 0));
		// Clearing the flag makes the next launch import again; the same counts afterwards show
		// that no word is stored twice.
		context.getSharedPreferences("firstboot", 0).edit().clear().commit();
		launchMain();
		assertEquals("1:40 2:38", levels());
	}

	@Test
	public void startGameAsksForThePlayerCount() throws Exception {
		MainActivity main = launchMain();
		// Set to true first, so the assert below proves that starting the game cleared it.
		DrawActivity.countingDown = true;
		main.findViewById(R.id.btnStartGame).performClick();
		answer("3");
		assertFalse(DrawActivity.countingDown);
		assertEquals(3, context.getSharedPreferences("options", 0).getInt("playerNum", 0));
		GetLetterActivity letter = follow(main, GetLetterActivity.class);
		// The player count travels in the "name" extra.
		assertEquals(3, letter.getIntent().getIntExtra("name", 0));

		main.findViewById(R.id.btnStartGame).performClick();
		// An empty answer falls back to one player.
		answer("");
		assertEquals(1, follow(main, GetLetterActivity.class).getIntent().getIntExtra("name", 0));
	}

	@Test
	public void wordOfTheChosenLevelLeadsToDrawing() {
		LetterDao dao = new LetterDao(context);
		dao.add("苹果", "1");
		dao.add("长城", "2");
		// With one word per level, choosing level 2 makes the shown word certain.
		context.getSharedPreferences("options", 0).edit().putInt("level", 2).commit();
		GetLetterActivity letter = Robolectric.buildActivity(GetLetterActivity.class,
				new Intent(context, GetLetterActivity.class).putExtra("name", 3)).setup().get();
		assertEquals("长城", ((TextView) letter.findViewById(R.id.tv_letter)).getText().toString());
		letter.findViewById(R.id.btnToDraw).performClick();
		assertTrue(letter.isFinishing());
		assertEquals(3, follow(letter, DrawActivity.class).getIntent().getIntExtra("name", 0));
	}

	@Test
	public void roundOfThreeSavesEachDrawingAndShowsThem() throws Exception {
		new LetterDao(context).add("苹果", "1");
		context.getSharedPreferences("options", 0).edit().putInt("level", 1).putInt("playerNum", 3).commit();
		final List<Activity> created = new ArrayList<Activity>();
		// Records each activity as it is created, so the test can reach the drawing screen that
		// the first one opens itself.
		context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		DrawActivity.countingDown = false;
		DrawActivity draw = Robolectric.buildActivity(DrawActivity.class,
				new Intent(context, DrawActivity.class).putExtra("name", 3)).setup().get();
		stroke(draw.findViewById(R.id.ivDraw));
		draw.findViewById(R.id.btnFinish).performClick();
		File dir = new File(Environment.getExternalStorageDirectory(), "huaban");
		// The file index counts down from the player count: with three players the first picture
		// is draw2, then draw1, then draw0.
		assertTrue(new File(dir, "draw2.jpg").exists());
		assertTrue(hasDarkPixel(BitmapFactory.decodeFile(new File(dir, "draw2.jpg").getPath())));

		// Running the main looper lets the next drawing screen be created.
		shadowOf(Looper.getMainLooper()).idle();
		DrawActivity second = (DrawActivity) created.get(created.size() - 1);
		assertTrue(second != draw);
		second.findViewById(R.id.btnFinish).performClick();
		assertTrue(new File(dir, "draw1.jpg").exists());

		LastPictureActivity last = follow(second, LastPictureActivity.class);
		last.findViewById(R.id.btnFinishLast).performClick();
		assertTrue(new File(dir, "draw0.jpg").exists());
		// Back from the gallery, the last player saves again.
		last.findViewById(R.id.btnFinishLast).performClick();

		// follow takes the start made by the second press.
		BrowseActivity browse = follow(last, BrowseActivity.class);
		GridView gv = (GridView) browse.findViewById(R.id.gv);
		assertEquals(3, gv.getAdapter().getCount());
		gv.performItemClick(gv.getChildAt(0), 0, 0);
		Bitmap shown = ((BitmapDrawable) ((ImageView) browse.findViewById(R.id.ivBrowse)).getDrawable()).getBitmap();
		// The browsed picture keeps the board's full width, so it is shown at the size it was
		// saved.
		assertEquals(draw.findViewById(R.id.ivDraw).getWidth(), shown.getWidth());
		assertTrue(hasDarkPixel(shown));

		browse.findViewById(R.id.btnPlayAgain).performClick();
		assertTrue(browse.isFinishing());
		GetLetterActivity letter = follow(browse, GetLetterActivity.class);
		letter.findViewById(R.id.btnToDraw).performClick();
		follow(letter, DrawActivity.class);
		// Expected to be 2 once the new round's drawing screen has started, with playerNum still 3
		// in options.
		assertEquals(2, DrawActivity.drawCount);

		DrawActivity.countingDown = false;
		DrawActivity alone = Robolectric.buildActivity(DrawActivity.class,
				new Intent(context, DrawActivity.class).putExtra("name", 1)).setup().get();
		alone.findViewById(R.id.btnFinish).performClick();
		// Only one picture is listed, although draw1.jpg and draw2.jpg from the three-player round
		// are still in the folder.
		assertEquals(1, follow(alone, BrowseActivity.class).<GridView>findViewById(R.id.gv).getAdapter().getCount());
	}

	@Test
	public void optionsAddOwnWordOnceAndChooseHard() {
		LetterDao dao = new LetterDao(context);
		dao.add("苹果", "1");
		dao.add("长城", "2");
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		options.findViewById(R.id.btnAddMyWord).performClick();
		answer("火箭");
		options.findViewById(R.id.btnAddMyWord).performClick();
		answer("火箭");
		options.findViewById(R.id.btnAddMyWord).performClick();
		answer("  ");
		// The repeated word was stored once, the blank one not at all, and the own word went to
		// level 3.
		assertEquals("1:1 2:1 3:1", levels());

		// An app built for current platform versions may not open world-readable preferences.
		context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.VANILLA_ICE_CREAM;
		options.findViewById(R.id.btnChooseLevel).performClick();
		// Item index 1 stores level 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(2, context.getSharedPreferences("options", 0).getInt("level", 0));
		// The word is chosen at random, so ten screens are drawn; each must come from level 2 or
		// be the level-3 word of one's own.
		for (int i = 0; i < 10; i++) {
			GetLetterActivity letter = Robolectric.buildActivity(GetLetterActivity.class).setup().get();
			String word = ((TextView) letter.findViewById(R.id.tv_letter)).getText().toString();
			assertTrue(word, word.equals("长城") || word.equals("火箭"));
		}
	}

	@Test
	public void rulesButtonOpensTheRules() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.database).performClick();
		IntroActivity intro = follow(main, IntroActivity.class);
		// Passes if the rules text contains the game's name.
		assertTrue(((TextView) intro.findViewById(R.id.tv_Intro)).getText().toString().contains("你画我猜"));
	}

	@Test
	public void wordStoreUpdatesAndDeletes() {
		LetterDao dao = new LetterDao(context);
		dao.add("苹果", "1");
		dao.add("火箭", "3");
		dao.update("苹果", 2);
		assertEquals("2:1 3:1", levels());
		dao.delete("火箭");
		// After the update and the delete, 苹果 is the only word left and is now level 2.
		assertEquals("苹果", dao.getLetter(2));
		assertFalse(dao.find("火箭"));
		try {
			dao.getLetter(1);
			// This runs only if getLetter returned; the test passes only when it throws
			// IllegalArgumentException.
			throw new AssertionError("no word of level 1 or 3");
		} catch (IllegalArgumentException expected) {
		}
	}
}
