/*
 * Estimates a weight from a girth and a length typed in metres and returns the estimate to the
 * calling activity. The Calculate click checks the input, computes girth squared times length
 * times 69.3, shows the number in the result view and finishes. The overridden finish puts the
 * result view's current text into a "weight" extra with RESULT_OK. The caller therefore receives
 * whatever that view holds when the activity finishes.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.R;

public class WeightEstimatorActivity extends Activity {

    /**
     * The last parsed inputs and the estimate; they live only between the click and the display.
     */
    double girth;
    double length;
    double result;

    Button Calculate;
    TextView Result;
    TextView Girth;
    TextView Length;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_estimator);

        Calculate = (Button) findViewById(R.id.calc);
        Result = (TextView) findViewById(R.id.rslt);
        // Both inputs are EditText views held through TextView fields; getText returns the typed
        // string.
        Girth = (EditText) findViewById(R.id.edtGirth);
        Length = (EditText) findViewById(R.id.edtLength);


        Calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Checks run in this order and stop at the first failure: no girth, no length,
                // length above 3, girth above 3. A field that is empty or holds only the decimal
                // point has no measurement. The toast names the field and focus moves to it.
                if (Girth.getText().toString().matches("\\.?")) {
                    Toast.makeText(getApplicationContext(), "Enter Girth Measurement", Toast.LENGTH_LONG).show();
                    Girth.requestFocus();
                } else if (Length.getText().toString().matches("\\.?")) {
                    Toast.makeText(getApplicationContext(), "Enter Length Measurement", Toast.LENGTH_LONG).show();
                    Length.requestFocus();
                }else if(Double.parseDouble(Length.getText().toString())> 3){
                    Toast.makeText(getApplicationContext(), "Length can't be greater than 3 meters", Toast.LENGTH_LONG).show();
                    Length.requestFocus();
                }else if (Double.parseDouble(Girth.getText().toString())> 3){
                        Toast.makeText(getApplicationContext(), "Girth can't be greater than 3 meters", Toast.LENGTH_LONG).show();
                        Girth.requestFocus();
                    }else{

                    girth = Double.parseDouble(Girth.getText().toString());
                    length = Double.parseDouble(Length.getText().toString());
                    // Worked example: girth 1.2 and length 1.5 give 1.2 × 1.2 × 1.5 = 2.16, and
                    // 2.16 × 69.3 = 149.688, allowing for floating-point rounding.
                    double weightFactor = 69.3;


                    result = ((girth * girth * length) * weightFactor);
                    // Double.toString keeps full precision, so the shown text and the text
                    // returned to the caller are the same unrounded number.
                    String finalrst = Double.toString(result);
                    Result.setText(finalrst);
                    // Closes the screen as soon as the estimate is shown; the value travels back
                    // through the overridden finish.
                    finish();
                }


            }
        });


    }

    /**
     * Runs on every finish, not just after a calculation. Finishing before any calculation returns
     * the result view's initial text, still marked RESULT_OK.
     */
    @Override
    public void finish() {
        // Prepare data intent
        Intent data = new Intent();
        data.putExtra("weight", Result.getText().toString());
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Inflates menu_test into the action bar; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_test, menu);
        return true;
    }

    /**
     * The home item is handled as a Back press; all items then go to the superclass as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case android.R.id.home:

                onBackPressed();

                break;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }
}
