/*
 * Computes kinetic energy from a weight and a velocity typed into two fields, with one button per
 * divisor (450,240 or 450,450) and a clear button. onCreate must run first: it inflates the layout
 * and stores the views in fields that all three click listeners share. Each calculate listener
 * checks the fields, parses them, shows a rounded result and the formula with the entered numbers,
 * and hides the keyboard. On bad input it shows a toast at the top of the screen and hides the
 * result.
 */
package ram.KECalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class KECalc extends Activity {

	/**
	 * These view references are assigned once in onCreate and read and changed by every listener
	 * below.
	 */
	private Button btnclear;
	private Button btncalcarrow;
	private Button btncalcbullet;
	private EditText textweight;
	private EditText textspeed;
	private TextView textanswer;
	private TextView textformula;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById runs, or the lookups find no views.
        setContentView(R.layout.main);

        btnclear = findViewById(R.id.btnClear);
        btncalcarrow = findViewById(R.id.btnArrow);
        btncalcbullet = findViewById(R.id.btnBullet);
        textweight = findViewById(R.id.EditWeight);
        textspeed = findViewById(R.id.EditSpeed);
        textanswer = findViewById(R.id.lblAnswer);
        textformula = findViewById(R.id.lblFormula);

        // Both result labels stay hidden until a calculation succeeds, so an old answer is never
        // shown beside new input.
        textanswer.setVisibility(View.INVISIBLE);
        textformula.setVisibility(View.INVISIBLE);
        
        btnclear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
	        	// Emptying both fields and hiding the labels puts the screen back in its starting
	        	// state, with focus on the weight field.
	        	textweight.setText("");
	        	textspeed.setText("");
	        	textanswer.setVisibility(View.INVISIBLE);
	        	textformula.setVisibility(View.INVISIBLE);
	        	textweight.requestFocus();
	        	
	        	// SHOW_IMPLICIT asks for the soft keyboard on the newly focused weight field, as a
	        	// request rather than a forced display.
	        	InputMethodManager mgr =
		 			(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		 		mgr.showSoftInput(
		 			textweight,
		 			InputMethodManager.SHOW_IMPLICIT);
			}
        });

        // Arrow kinetic energy: KE = weight(grains) * velocity(fps)^2 / 450,240
        btncalcarrow.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		
        		Context context = getApplicationContext();
		        CharSequence text = "";
		        int duration = Toast.LENGTH_LONG;
		        Toast toast;
        		
   				String strWeight = textweight.getText().toString();
   				String strSpeed = textspeed.getText().toString();
   				
        		// An empty field or the exact text "0" is rejected here. Any other text goes on to
        		// Double.parseDouble, and text that does not parse is rejected below.
        		if ((strWeight.length()==0) || (strWeight.equals("0"))) {
					// Weight is checked before speed, so only one toast appears even when both
					// fields are bad. Only the offending field is cleared and focused.
					text = "You must enter a weight greater then 0!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
					textweight.setText("");
					textweight.requestFocus();
   				}
        		else if ((strSpeed.length()==0) || (strSpeed.equals("0"))) {
					text = "You must enter a velocity greater then 0!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
					textspeed.setText("");
					textspeed.requestFocus();
   				}
   				else try {
   					// The text is read from the fields again here. It matches strWeight and
   					// strSpeed because nothing changes the fields in between.
   					double dWeight = Double.parseDouble(textweight.getText().toString());
   					double dSpeed = Double.parseDouble(textspeed.getText().toString());
   					// Example: 400 and 300 give 400 * 90,000 = 36,000,000, and 36,000,000 /
   					// 450,240 is about 79.957.
   					double dKE = (dWeight * (dSpeed * dSpeed)) / 450240;
   					
   					// The pattern keeps one to two decimals with no grouping, so 79.957 is shown
   					// as "KE = 79.96 ft. lbs.".
   					DecimalFormat answerFormat = new DecimalFormat("##0.0#");
	            	textanswer.setText("KE = " + answerFormat.format(dKE) + " ft. lbs.");
	            	textanswer.setVisibility(View.VISIBLE);
   					
	        		// The formula line rounds its inputs to whole numbers, so 27.6 is shown as 28
	        		// there while the answer uses the exact value.
	        		DecimalFormat no0format = new DecimalFormat("###0");
   					// The SUP tags go through Html.fromHtml so that the squared velocity appears
   					// as a superscript 2 in the label.
   					String htmltext = String.format("KE = " + no0format.format(dWeight) + " * " + no0format.format(dSpeed) + "<SUP>2</SUP> / 450,240");
   					textformula.setText(Html.fromHtml(htmltext));
					textformula.setVisibility(View.VISIBLE);

	        		// The keyboard is hidden only after a successful result, which leaves the
	        		// answer and formula in view.
	        		InputMethodManager mgr =
	        			(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        		mgr.hideSoftInputFromWindow(textspeed.getWindowToken(), 0);
		        } catch (NumberFormatException e) {
					// A lone decimal point or minus sign is not a number.
					text = "You must enter a number!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
		        }
        	}
        });

        // Bullet kinetic energy: KE = weight(grains) * velocity(fps)^2 / 450,450
        btncalcbullet.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		
        		Context context = getApplicationContext();
		        CharSequence text = "";
		        int duration = Toast.LENGTH_LONG;
		        Toast toast;
        		
   				String strWeight = textweight.getText().toString();
   				String strSpeed = textspeed.getText().toString();
   				
        		if ((strWeight.length()==0) || (strWeight.equals("0"))) {
					text = "You must enter a weight greater then 0!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
					textweight.setText("");
					textweight.requestFocus();
   				}
        		else if ((strSpeed.length()==0) || (strSpeed.equals("0"))) {
					text = "You must enter a velocity greater then 0!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
					textspeed.setText("");
					textspeed.requestFocus();
   				}
   				else try {
   					double dWeight = Double.parseDouble(textweight.getText().toString());
   					double dSpeed = Double.parseDouble(textspeed.getText().toString());
   					// Same steps as the arrow button with a different divisor. For example, 150
   					// and 2,800 give 1,176,000,000 / 450,450, about 2,610.72.
   					double dKE = (dWeight * (dSpeed * dSpeed)) / 450450;
   					
   					DecimalFormat answerFormat = new DecimalFormat("##0.0#");
	            	textanswer.setText("KE = " + answerFormat.format(dKE) + " ft. lbs.");
	            	textanswer.setVisibility(View.VISIBLE);
   					
	        		DecimalFormat no0format = new DecimalFormat("###0");
   					String htmltext = String.format("KE = " + no0format.format(dWeight) + " * " + no0format.format(dSpeed) + "<SUP>2</SUP> / 450,450");
   					textformula.setText(Html.fromHtml(htmltext));
					textformula.setVisibility(View.VISIBLE);

	        		InputMethodManager mgr =
	        			(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        		mgr.hideSoftInputFromWindow(textspeed.getWindowToken(), 0);
		        } catch (NumberFormatException e) {
					// A lone decimal point or minus sign is not a number.
					text = "You must enter a number!";
					toast = Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
					toast.show();
	        		textanswer.setVisibility(View.INVISIBLE);
		        }
        	}
        });        
    }
}
