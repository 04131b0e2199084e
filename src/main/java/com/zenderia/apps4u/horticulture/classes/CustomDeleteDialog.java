/*
 * Confirms and deletes one record by id. etIncExp chooses the table: empty means expense, "Other"
 * in any case means other, and any other value means income. After deleting, the host activity is
 * closed if it is the matching details screen; otherwise it is told to refresh through a
 * data-changed listener. A Sqldatasource is opened in onCreate and closed in onStop, so the two
 * stay paired with the dialog's lifetime.
 */
package com.zenderia.apps4u.horticulture.classes;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Activities.OtherRecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.RecordDetailsActivity;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSOtherRecord;
import com.zenderia.apps4u.horticulture.Databases.ExpenseRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.OtherRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Interfaces.ExpenseDataChangedListener;
import com.zenderia.apps4u.horticulture.Interfaces.IncomeDataChangedListener;
import com.zenderia.apps4u.horticulture.R;

public class CustomDeleteDialog extends Dialog implements
        android.view.View.OnClickListener {
    public Activity c;
    public Dialog d;
    public Button yes, no;
    public String selected;
    public Fragment fragment ;
    public String deleteId;
    public String etIncExp;
    public String etid;
    public String ettype;
    public String etentryid;
    TextView header;
    TextView body;
    RecordDetailsActivity recordDetailsActivity;
    private Sqldatasource datasource;

    /**
     * recordID is kept in selected, while deleteid is the row id later parsed for deletion;
     * incorexp picks the table and type is kept in ettype.
     */
    public CustomDeleteDialog(Activity a, String recordID, String deleteid, String incorexp, String type) {
        super(a);
        this.c = a;
        this.selected = recordID;
        this.deleteId = deleteid;
        this.etIncExp = incorexp;
        this.ettype = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_record);
        // set the custom dialog components - text and buttons
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        header = (TextView) findViewById(R.id.heading);
        body = (TextView) findViewById(R.id.body);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        recordDetailsActivity = new RecordDetailsActivity();
        // Opened here and closed in onStop.
        datasource = new Sqldatasource(getContext());
        datasource.open();
    }

    @Override
    public void onClick(View v) {
        // Only the yes button deletes; the no button reaches the default case and just closes the
        // dialog.
        switch (v.getId()) {
            case R.id.btn_yes:
                // etIncExp must not be null.
                if(etIncExp.length()==0) {
                    deleteExpenserecords();
                    // Exact class comparison, so a subclass of RecordDetailsActivity takes the
                    // listener branch. A host that does not implement the listener only logs the
                    // ClassCastException, and the record stays deleted.
                    if (c.getClass() == RecordDetailsActivity.class) {
                        c.finish();
                    } else {
                        Log.i("Class", c.getClass() + " " +"Expense");
                        try {
                            ((ExpenseDataChangedListener) c).onExpenseDataChangedListener(true);
                        } catch (ClassCastException e) {
                            Log.i("ERRROR", e.toString());
                        }
                    }
                }else if (etIncExp.equalsIgnoreCase("Other")){
                    deleteOtherrecords();
                    if (c.getClass() == OtherRecordDetailsActivity.class) {
                        c.finish();
                    } else {
                        Log.i("Class", c.getClass() + " " +"Expense");
                        try {
                            ((ExpenseDataChangedListener) c).onExpenseDataChangedListener(true);
                        } catch (ClassCastException e) {
                            Log.i("ERRROR", e.toString());
                        }
                    }
                }else{
                    deleteIncomerecords();
                    if (c.getClass() == RecordDetailsActivity.class) {
                        c.finish();
                    } else {
                        Log.i("Class", c.getClass() + " " +"Income");
                        try {
                            ((IncomeDataChangedListener) c).onIncomeDataChangedListener(true);
                        } catch (ClassCastException e) {
                            Log.i("ERRROR", e.toString());
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Closes after any click.
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        datasource.close();
    }

    /**
     * Each delete method opens its own helper and passes a record with only the id set. It shows a
     * toast and closes the helper. deleteId must be a decimal integer string, or Integer.parseInt
     * throws NumberFormatException, which is not caught here.
     */
    public void deleteIncomerecords(){
        IncomeRecordsDBSQLiteHelper db = new IncomeRecordsDBSQLiteHelper(getContext());
        GSIncomeRecord record = new GSIncomeRecord();
        record.setId(Integer.parseInt(deleteId));
        db.deleteIncomeRecord(record);
        Toast.makeText(c, "Record Deleted", Toast.LENGTH_SHORT).show();
        db.close();
    }
    public void deleteOtherrecords(){
        OtherRecordsDBSQLiteHelper db = new OtherRecordsDBSQLiteHelper(getContext());
        GSOtherRecord record = new GSOtherRecord();
        record.setId(Integer.parseInt(deleteId));
        db.deleteOtherRecord(record);
        Toast.makeText(c, "Record Deleted", Toast.LENGTH_SHORT).show();
        db.close();
    }
    public void deleteExpenserecords(){
        ExpenseRecordsDBSQLiteHelper db = new ExpenseRecordsDBSQLiteHelper(getContext());
        GSExpenseRecord record = new GSExpenseRecord();
        record.setId(Integer.parseInt(deleteId));
        db.deleteExpenseRecord(record);
        Toast.makeText(c, "Record Deleted", Toast.LENGTH_SHORT).show();
        db.close();
    }
}
