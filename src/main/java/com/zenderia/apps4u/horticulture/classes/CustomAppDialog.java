/*
 * Shows a yes/no confirmation dialog built from the dialog_delete_record layout. It calls a
 * reflected Method for the pressed button and then closes. The two Methods are fixed at
 * construction. The views are only looked up in onCreate, so the click handling depends on
 * onCreate having run.
 */
package com.zenderia.apps4u.horticulture.classes;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.R;

import java.lang.reflect.Method;

public class CustomAppDialog extends Dialog implements
        android.view.View.OnClickListener{
    private Method funcno;
    private Method funcyes;
    public Activity c;
    public Dialog d;
    public Button yes, no;
    public String selected;
    TextView head;
    TextView message;

    /**
     * functionYes runs on the yes button and functionNo on the no button.
     */
    public CustomAppDialog(Activity a, Method functionYes, Method functionNo) {
        super(a);
        this.c = a;
        this.funcno = functionNo;
        this.funcyes = functionYes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_record);
        // set the custom dialog components - text and buttons
        yes = (Button) findViewById(R.id.btn_yes);
        head = (TextView) findViewById(R.id.heading);
        message = (TextView) findViewById(R.id.body);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                try {
                    // invoke(null) passes no receiver and no arguments, so each Method must be
                    // static with no parameters. Any exception, including from a null Method, is
                    // swallowed and the dialog still closes.
                    funcyes.invoke(null);
                }catch(Exception e){

                }
                break;
            case R.id.btn_no:
                try {
                    funcno.invoke(null);
                }catch(Exception e){

                }
                break;
            default:
                break;
        }
        // Runs after either button, so every click closes the dialog.
        dismiss();
    }


    private void deleteRecord(){
        Toast.makeText(c,selected,

                Toast.LENGTH_SHORT).show();
    }

}
