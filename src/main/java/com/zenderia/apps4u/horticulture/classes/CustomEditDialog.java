/*
 * Shows a full-screen editor prefilled with one record's amount, comment, crop, type and date. On
 * confirm it saves the edited amount and comment back to the expense table when etIncExp is empty,
 * or to the income table otherwise, using the record id in selected. After saving, it closes the
 * host if the host is RecordDetailsActivity, or notifies it through the matching data-changed
 * listener. Crop, type and date are displayed but not written back.
 */
package com.zenderia.apps4u.horticulture.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Activities.RecordDetailsActivity;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.Databases.ExpenseRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Interfaces.ExpenseDataChangedListener;
import com.zenderia.apps4u.horticulture.Interfaces.IncomeDataChangedListener;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

public class CustomEditDialog extends Dialog implements
        android.view.View.OnClickListener {
    public Activity c;
    public Dialog d;
    public Button yes, no,bdate;
    public String selected;
    public String etamount;
    public String etdate;
    public String ettype;
    public String etcomment;
    public String etIncExp;
    public String etcrop;
    TextView crop;
    TextView tvitype;
    Sqldatasource datsource;
    private Context mContext;
    EditText etiamount;
    private static ArrayList<ArrayList<String>> bigarray = new ArrayList<ArrayList<String>>();
    private static ArrayList<String> cause;
    private static ArrayList<String> value_total;
    private static ArrayList<String> date;
    private static ArrayList<String> piglet;
    private static ArrayList<String> lid;
    private static ArrayList<String> id;

    private static ArrayList<ArrayList<String>> bigdeatharray = new ArrayList<ArrayList<String>>();
    private static ArrayList<String> amounts;
    private static ArrayList<String> dpiglet;
    LinearLayout linearLayout_number;
    EditText etnumber;
    EditText eticomment;
    /**
     * Parameter order is recordID, date, amount, type, comment, IncExp, crop. The values are held
     * in fields until onCreate copies them into the views.
     */
    public CustomEditDialog(Activity a,  String recordID, String date, String amount, String type, String comment,String IncExp,String crop) {
        super(a);
        this.c = a;
        this.selected = recordID;
        this.etamount= amount;
        this.etdate= date;
        this.ettype=type;
        this.etcomment=comment;
        this.etIncExp = IncExp;
        this.etcrop = crop;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_income);
        Window W = getWindow();
        // With MATCH_PARENT in both directions and FLAG_FULLSCREEN, the dialog covers the whole
        // screen with the status bar hidden.
        W.setGravity(Gravity.NO_GRAVITY|Gravity.FILL|Gravity.RIGHT);
        W.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        W.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set the custom dialog components - text and buttons
        etiamount = (EditText) findViewById(R.id.amount);
        etiamount.setText(etamount);
        eticomment=(EditText) findViewById(R.id.comment);
        eticomment.setText(etcomment);
        crop = (TextView) findViewById(R.id.tvcrop);
        crop.setText(etcrop);
        tvitype =(TextView) findViewById (R.id.tvtype);
        tvitype.setText(ettype);
        // The date is shown as button text only; this class sets no listener on it, so the date
        // cannot be edited here.
        bdate= (Button) findViewById (R.id.date_range);
        bdate.setText(etdate);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        datsource =new Sqldatasource(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Empty etIncExp means an expense; any other value, "Other" included, is saved as
                // income.
                if(etIncExp.length()==0) {
                    String new_expamount = etiamount.getText().toString();
                    String new_expcomment = eticomment.getText().toString();
                    // Only emptiness is checked, so an all-space amount passes. On failure the
                    // dialog stays open, with focus on the amount field for correction.
                    if (new_expamount.length() == 0) {
                        Toast.makeText(c, "Please enter amount", Toast.LENGTH_LONG).show();
                        etiamount.requestFocus();
                    } else {

                        // selected must be a decimal integer string, or Integer.parseInt throws
                        // inside the update.
                        updateExpenseRecord(selected, new_expamount, new_expcomment,c);
                        Toast toast = Toast.makeText(c, "Record updated ", Toast.LENGTH_LONG);
                        toast.show();
                        // Exact class check. The dialog is dismissed before the host finishes, and
                        // in the other branch before the listener runs.
                        if (c.getClass() == RecordDetailsActivity.class) {
                            dismiss();
                            c.finish();
                        } else {
                            dismiss();
                            Log.i("Class", c.getClass() + " " + "Expense");
                            // A host that does not implement the listener only logs the
                            // ClassCastException; the update is already saved.
                            try {
                                ((ExpenseDataChangedListener) c).onExpenseDataChangedListener(true);
                            } catch (ClassCastException e) {
                                Log.i("ERRROR", e.toString());
                            }
                        }
                    }
                }else {

                    // Mirrors the expense branch, but writes to the income table and notifies
                    // IncomeDataChangedListener.
                    String new_amount = etiamount.getText().toString();
                    String new_comment = eticomment.getText().toString();
                    if (new_amount.length() == 0) {
                        Toast.makeText(c, "Please enter amount", Toast.LENGTH_LONG).show();
                        etiamount.requestFocus();
                    } else {

                        updateIncomeRecord(selected, new_amount, new_comment,c);
                        Toast toast = Toast.makeText(c, "Record updated ", Toast.LENGTH_LONG);
                        toast.show();
                        if (c.getClass() == RecordDetailsActivity.class) {
                            dismiss();
                            c.finish();
                        } else {
                            dismiss();
                            Log.i("Class", c.getClass() + " " + "Income");
                            try {
                                ((IncomeDataChangedListener) c).onIncomeDataChangedListener(true);
                            } catch (ClassCastException e) {
                                Log.i("ERRROR", e.toString());
                            }
                        }
                    }
                }
                break;
            // No, like any other click, closes without saving.
            case R.id.btn_no:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }

    }
    /**
     * Only id, amount and detail are set on the record handed to the helper. The amount stays the
     * raw typed string, e.g. "250" is stored as entered with no number check.
     */
    private void updateIncomeRecord(String Id,String amount, String details,Context context)
    {
        IncomeRecordsDBSQLiteHelper db = new IncomeRecordsDBSQLiteHelper(context);
        GSIncomeRecord record = new GSIncomeRecord();
        record.setId(Integer.parseInt(Id));
        record.setIncome_amount(amount);
        record.setIncome_detail(details);
        db.updateIncomeRecord(record);
        db.close();
    }
    /**
     * Same steps as updateIncomeRecord, but through the expense helper and setters, with a fresh
     * helper closed after the single update.
     */
    private void updateExpenseRecord(String Id,String amount, String details,Context context)
    {
        ExpenseRecordsDBSQLiteHelper db = new ExpenseRecordsDBSQLiteHelper(context);
        GSExpenseRecord record = new GSExpenseRecord();
        record.setId(Integer.parseInt(Id));
        record.setExpense_amount(amount);
        record.setExpense_detail(details);
        db.updateExpenseRecord(record);
        db.close();
    }
}
