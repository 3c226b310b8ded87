/*
 * Drives the kinetic-energy calculator activity through Robolectric. Before each test it launches
 * the activity the way the launcher would. Each test then fills the weight and speed fields and
 * clicks a button, and checks the shown results, toasts, focus and soft keyboard state. All
 * helpers share the single activity field: calculate writes both fields and clicks, while keyboard
 * and keyboardShown read the input method manager's shadow. Because the @Before method rebuilds
 * the activity, every test starts from a fresh screen.
 */
package ram.KECalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KECalcTest {

	private KECalc activity;

	@Before
	public void startFromLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("ram.KECalculator");
		// Checking the component first makes a manifest that launches a different activity fail
		// here rather than in some later, less clear assertion.
		assertEquals(KECalc.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and can take focus before any test touches them.
		activity = Robolectric.buildActivity(KECalc.class, launch).setup().get();
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Both texts are set before the click and any string is accepted, including empty ones, so all
	 * validation being tested lives in the activity.
	 */
	private void calculate(int button, String weight, String speed) {
		view(R.id.EditWeight).setText(weight);
		view(R.id.EditSpeed).setText(speed);
		view(button).performClick();
	}

	private InputMethodManager keyboard() {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private boolean keyboardShown() {
		return shadowOf(keyboard()).isSoftInputVisible();
	}

	@Test
	public void startShowsInputsAndHidesResults() {
		for (int id : new int[] {R.id.info, R.id.lblWeight, R.id.EditWeight, R.id.lblSpeed,
				R.id.EditSpeed, R.id.btnArrow, R.id.btnClear, R.id.btnBullet}) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
		}
		assertEquals("Arrow", view(R.id.btnArrow).getText().toString());
		assertEquals(View.INVISIBLE, view(R.id.lblAnswer).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.lblFormula).getVisibility());
	}

	@Test
	public void arrowShowsEnergyAndFormulaAndHidesKeyboard() {
		view(R.id.EditSpeed).requestFocus();
		// The keyboard is shown first so the later assertFalse proves the arrow click hides it,
		// rather than it never having appeared.
		keyboard().showSoftInput(view(R.id.EditSpeed), 0);
		assertTrue(keyboardShown());
		calculate(R.id.btnArrow, "400", "300");
		// 400 * 300² / 450240 = 36,000,000 / 450,240 ≈ 79.957, shown rounded to two decimals.
		assertEquals("KE = 79.96 ft. lbs.", view(R.id.lblAnswer).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.lblAnswer).getVisibility());
		Spanned formula = (Spanned) view(R.id.lblFormula).getText();
		// The superscript is only a span, so toString flattens 300² into "3002". The span checks
		// below confirm that exactly the "2" is raised.
		assertEquals("KE = 400 * 3002 / 450,240", formula.toString());
		SuperscriptSpan[] sup = formula.getSpans(0, formula.length(), SuperscriptSpan.class);
		assertEquals(1, sup.length);
		assertEquals("2", formula.subSequence(formula.getSpanStart(sup[0]), formula.getSpanEnd(sup[0])).toString());
		assertEquals(View.VISIBLE, view(R.id.lblFormula).getVisibility());
		assertFalse(keyboardShown());
	}

	@Test
	public void bulletShowsEnergyAndFormula() {
		calculate(R.id.btnBullet, "150", "2800");
		// 150 * 2800² / 450450 = 1,176,000,000 / 450,450 ≈ 2610.72. The bullet button divides by a
		// different constant than the arrow button.
		assertEquals("KE = 2610.72 ft. lbs.", view(R.id.lblAnswer).getText().toString());
		assertEquals("KE = 150 * 28002 / 450,450", view(R.id.lblFormula).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.lblFormula).getVisibility());
	}

	@Test
	public void bothButtonsRejectEmptyOrZeroFields() {
		String[][] cases = {
				{"", "300", "weight"}, {"0", "300", "weight"},
				{"400", "", "velocity"}, {"400", "0", "velocity"}};
		for (int button : new int[] {R.id.btnArrow, R.id.btnBullet}) {
			for (String[] c : cases) {
				// A valid calculation first makes the answer visible, so the INVISIBLE check shows
				// that a rejection hides an earlier result. c[2] names the rejected field and
				// picks which EditText must end up empty and focused.
				calculate(button, "400", "300");
				calculate(button, c[0], c[1]);
				assertEquals("You must enter a " + c[2] + " greater then 0!",
						ShadowToast.getTextOfLatestToast());
				assertEquals(View.INVISIBLE, view(R.id.lblAnswer).getVisibility());
				EditText rejected = (EditText) view(c[2].equals("weight") ? R.id.EditWeight : R.id.EditSpeed);
				assertEquals("", rejected.getText().toString());
				assertTrue(rejected.isFocused());
			}
		}
	}

	@Test
	public void bothButtonsRejectAPointOrMinusAlone() {
		for (int button : new int[] {R.id.btnArrow, R.id.btnBullet}) {
			// A lone point or minus gives a different message from the empty-or-zero case, so this
			// covers the second rejection path for both buttons.
			for (String[] c : new String[][] {{".", "300"}, {"400", "-"}}) {
				calculate(button, "400", "300");
				calculate(button, c[0], c[1]);
				assertEquals("You must enter a number!", ShadowToast.getTextOfLatestToast());
				assertEquals(View.INVISIBLE, view(R.id.lblAnswer).getVisibility());
			}
		}
	}

	@Test
	public void clearEmptiesFieldsHidesResultsAndAsksForKeyboard() {
		calculate(R.id.btnArrow, "400", "300");
		// Focus is moved to speed first, so focus landing on weight afterwards can only come from
		// the Clear click.
		view(R.id.EditSpeed).requestFocus();
		view(R.id.btnClear).performClick();
		assertEquals("", view(R.id.EditWeight).getText().toString());
		assertEquals("", view(R.id.EditSpeed).getText().toString());
		assertEquals(View.INVISIBLE, view(R.id.lblAnswer).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.lblFormula).getVisibility());
		assertTrue(view(R.id.EditWeight).isFocused());
		assertTrue(keyboardShown());
	}
}
