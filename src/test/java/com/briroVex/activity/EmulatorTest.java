/*
 * Drives the fusion emulator through its three screens under Robolectric and checks each figure
 * shown against the level table parsed from the data.txt asset. fuse makes the same choices for
 * both tests, asserting the card rows, the experience and money totals and the multiplied
 * experience on the way, and returns the last screen. Each test then works out the level reached
 * and the overflow from the table itself and compares them with that screen. Only the level cap
 * differs between the tests, so one set of cards gives both outcomes: stopping below the cap and
 * being held at it.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.briroVex.bean.Bean;
import com.briroVex.tool.ParseJson;
import com.briroVex.tool.Tool;

import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EmulatorTest extends AppTest {
	/**
	 * Idles the main looper after setSelection so that queued work, such as the spinner's
	 * selection callback, has run before the caller clicks or reads the screen; without it the
	 * next step would see the old choice.
	 */
	private static void choose(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Rows are stored from level 1 at index 0, so level 5 reads index 4; the tests use this Exp
	 * value as the experience at which that level begins.
	 */
	private static int exp(LinkedList<Bean> table, int level) {
		return Integer.parseInt(table.get(level - 1).getExp());
	}

	/**
	 * Base level 5 and multiplier 2, two 3-star cards and three 切尔莉 of level 1; returns the result screen.
	 */
	private static EmulatorActivity3 fuse(String capLevel) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_emulatorBtn).performClick();
		EmulatorActivity1 first = next(main, EmulatorActivity1.class);
		choose(first, R.id.emulator1_sp1, 4);
		// The cap spinner is set to position capLevel minus 1, so "110" picks position 109 and
		// "10" picks position 9.
		choose(first, R.id.emulator1_sp2, Integer.parseInt(capLevel) - 1);
		choose(first, R.id.emulator1_sp3, 1);
		first.findViewById(R.id.emulator_btn).performClick();
		EmulatorActivity2 second = next(first, EmulatorActivity2.class);

		LinkedList<Bean> table = ParseJson.parseBean(Tool.readAssetsData(second, "data.txt"));
		choose(second, R.id.emulator2_sp1, 2);
		choose(second, R.id.emulator2_sp3, 1);
		second.findViewById(R.id.emulator2_btn1).performClick();
		// Each press of the add button adds one row for the current spinner choices, so the two
		// presses give the two rows checked below.
		choose(second, R.id.emulator2_sp1, 6);
		choose(second, R.id.emulator2_sp3, 2);
		second.findViewById(R.id.emulator2_btn1).performClick();
		assertEquals(2, ((LinearLayout) second.findViewById(R.id.emulator2_resultLayout)).getChildCount());
		Bean level1 = table.get(0);
		// Worked total: the level-1 row's getExp3 value for each of the two 3-star cards plus its
		// getExp_qel value for each of the three 切尔莉.
		int expAll = Integer.parseInt(level1.getExp3()) * 2 + Integer.parseInt(level1.getExp_qel()) * 3;
		assertEquals(String.valueOf(expAll), text(second, R.id.emulator2_expAllTV));
		// Money is five times the level-1 Money value, one charge for each of the five cards
		// added.
		assertEquals(String.valueOf(Integer.parseInt(level1.getMoney()) * 5), text(second, R.id.emulator2_moneyAllTV));

		second.findViewById(R.id.emulator2_btn2).performClick();
		EmulatorActivity3 third = next(second, EmulatorActivity3.class);
		// The last screen shows the total doubled by the multiplier of 2 behind a five-character
		// prefix, which the tests strip with substring(5) to read the number back.
		assertEquals("合成经验:" + expAll * 2, text(third, R.id.emulator3_tv5));
		return third;
	}

	@Test
	public void fusionBelowTheCapReachesTheLastLevelItsExpPasses() {
		LinkedList<Bean> table = ParseJson.parseBean(Tool.readAssetsData(RuntimeEnvironment.getApplication(), "data.txt"));
		EmulatorActivity3 result = fuse("110");
		// Experience after fusion is the threshold of base level 5 plus the fused experience read
		// back from the screen.
		int expAfter = exp(table, 5) + Integer.parseInt(text(result, R.id.emulator3_tv5).substring(5));
		int level = 5;
		// Climbs while the next level's threshold is already reached, so the level ends at the
		// highest one whose threshold expAfter meets; if expAfter equals the level 7 threshold,
		// the loop stops at 7 and the overflow is zero.
		while (exp(table, level + 1) <= expAfter) {
			level++;
		}
		assertEquals(String.valueOf(level), text(result, R.id.emulator3_tv4));
		assertEquals("溢出经验:" + (expAfter - exp(table, level)), text(result, R.id.emulator3_tv6));

		// The result screen's button starts the first emulator screen again for a new calculation.
		result.findViewById(R.id.emulator3_btn).performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(EmulatorActivity1.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void fusionPastTheCapStopsAtTheCap() {
		LinkedList<Bean> table = ParseJson.parseBean(Tool.readAssetsData(RuntimeEnvironment.getApplication(), "data.txt"));
		EmulatorActivity3 result = fuse("10");
		int expAfter = exp(table, 5) + Integer.parseInt(text(result, R.id.emulator3_tv5).substring(5));
		// With a cap of 10 the level stays at 10, and all experience beyond level 10's threshold
		// is reported as overflow, even where it passes later thresholds.
		assertEquals("10", text(result, R.id.emulator3_tv4));
		assertEquals("溢出经验:" + (expAfter - exp(table, 10)), text(result, R.id.emulator3_tv6));
	}
}
