/*
 * Shows one stored field record for editing, looked up by the integer id in the "codigo" intent
 * extra, then saves or deletes it on the server. onCreate loads the record from the AppDelegate
 * list into seven inputs and a weekday spinner, and hooks listeners that recolour each input and
 * set its iswrong flag as the user types. The action bar's save runs save(), which checks the
 * flags, adjusts the dates' years and starts PostTaskEditField; delete asks for confirmation, then
 * starts PostTaskDeleteField. Either task, on success, starts PostTask, which reloads the field
 * list, notifies the station screen and closes this one.
 */
package org.valtebex.ViewControllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.valtebex.Delete.DeleteField;
import org.valtebex.Edit.EditField;
import org.valtebex.Get.GetFields;
import org.valtebex.Model.Field;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.CompareDates;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.R;

/*
    This class implements the ViewController for the Edit Field window
 */
public class EditFieldViewController extends AppCompatActivity
{
    private static final String TAG = EditFieldViewController.class.getSimpleName();

    private Context mContext;
    /**
     * Static handle to the live screen, so other screens can reach it; set in onCreate and cleared
     * to null when the screen closes through home or after PostTask finishes.
     */
    private static EditFieldViewController activityInstance;

    /**
     * Shared singleton whose cached field list is searched in onCreate for the record being
     * edited.
     */
    private AppDelegate appDelegate = AppDelegate.getInstance();
    EditText edit,edit1,edit2,edit3,edit4,edit5,edit6;
    Button saveButton, deleteButton;
    EditText editName;
    /**
     * Validation flags, one per numbered input: 1 marks the input invalid and 0 valid. save()
     * refuses to continue while any of them is 1. They start at 0, and the setText calls in
     * onCreate fire the watchers, so loaded values are checked too.
     */
    Integer iswrong1 = 0, iswrong2 = 0, iswrong3 = 0, iswrong4 = 0, iswrong5 =0, iswrong6 = 0;
    private ArrayList<Field> listF = new ArrayList<Field>();
    private ArrayList<Field> listFields = new ArrayList<Field>();
    private InputMethodManager imm;
    /**
     * User id string from preferences; it is parsed to an int on save and delete and also passed
     * unparsed to the server calls.
     */
    private String useri = "";
    /**
     * Id of the record being edited, parsed from the intent extra; both background tasks send it
     * as the record key.
     */
    int codig;
    /**
     * Set to 1 while one of the inputs has focus and to 0 when focus leaves; dispatchTouchEvent
     * reads it to decide whether to hide the keyboard.
     */
    private int onFoc = 0;
    /**
     * Weekday code for the record: "Disabled" or a digit from "0" to "6", matching the second
     * spinner array below. The spinner listener updates it and PostTaskEditField sends it.
     */
    private String dayofweek = "";
    String token = "";

    /**
     * Staging fields that save() and delete() fill just before starting a background task, because
     * doInBackground reads them from this object instead of taking parameters.
     */
    Integer btrow;
    String pDate;
    String hDate;
    Integer rate;
    Integer ef;
    Integer fieldId;
    Integer stationId;
    Integer maxTime;
    String fieldname;
    Integer userId;
    String stationName;
    String descr;
    String dw;

    /*
         *  onCreate
         *
         *  Sets up the Edit Field window and fills it with the selected field's data
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_field_view);

        mContext = this;

        activityInstance = this;

        // The light status bar flag and setStatusBarColor need API 23 or newer, so older devices
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(mContext, R.color.White)));

        Intent intent = getIntent();
        String cod = intent.getStringExtra("codigo");
        intent.getStringExtra("field");
        getSupportActionBar().setTitle(mContext.getString(R.string.edit_field));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.imm = ( InputMethodManager ) getSystemService(Context.INPUT_METHOD_SERVICE);

        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        useri = app_preferences.getString("userid", "");
        // The "codigo" extra must hold a decimal integer; the same value is parsed again in the
        // lookup loop below.
        codig = Integer.parseInt(cod);

        editName = (EditText) findViewById(R.id.editTextName);
        edit = (EditText) findViewById(R.id.editText1);
        edit2 = (EditText) findViewById(R.id.editText2);
        edit3 = (EditText) findViewById(R.id.editText3);
        edit4 = (EditText) findViewById(R.id.editText4);
        edit5 = (EditText) findViewById(R.id.editText5);
        edit6 = (EditText) findViewById(R.id.editText6);

        // Each input's focus listener keeps onFoc in step with whether an input has focus, so the
        // touch handler can tell a tap that lands on another input.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onFoc = 0;
                }
                else
                {
                    onFoc = 1;
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (edit.getText().length() != 0)
                {
                    if (Integer.parseInt(edit.getText().toString()) != 0 && Integer.parseInt(edit.getText().toString()) <= 10)
                    {
                        edit.setTextColor(Color.BLACK);
                        iswrong1 = 0;
                    }
                    else
                    {
                        edit.setTextColor(Color.RED);
                        iswrong1 = 1;
                    }
                }
            }
        });

        edit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, a date shorter than five characters is incomplete, since the full
                // MM/DD form is five. For example, "3/5" turns red and sets the flag.
                if (!hasFocus) {
                    if (edit2.getText().length() < 5) {
                        edit2.setTextColor(Color.RED);
                        iswrong2 = 1;
                    }
                    onFoc = 0;
                }
                else
                {
                    onFoc = 1;
                    // Re-entering an empty date box clears an earlier error, so blank dates are
                    // not shown red while the user retypes.
                    if (edit2.getText().length() == 0)
                    {                        edit2.setTextColor(Color.BLACK);
                        iswrong2 = 0;
                    }
                }
            }
        });
        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Once two characters without a slash are typed, they are read as the month.
                    // Typing "1","3" gives 13, which is over 12, so the box turns red. Typing
                    // "0","3" gives black, and because before is 0 (an insertion, not a deletion)
                    // a slash is appended, giving "03/".
                    if (s.length() == 2 && !edit2.getText().toString().substring(0, 2).contains("/")) {

                        String mes = edit2.getText().toString().substring(0, 2);
                        if (Integer.parseInt(mes) > 12) {
                            edit2.setTextColor(Color.RED);
                            iswrong2 = 1;
                        } else {
                            edit2.setTextColor(Color.BLACK);
                            iswrong2 = 0;
                        }
                        // Appending only on insertion lets the user backspace over the slash
                        // without it being put straight back.
                        if (before == 0) {
                            edit2.append("/");
                        }
                    }

                    // With a full month, a slash at index 2 and a day after it, checks the day
                    // against that month's length. For example, "02/30" fails because February
                    // allows 29, and "04/30" passes.
                    if (edit2.getText().length() > 3 && !edit2.getText().toString().substring(0, 2).contains("/")) {
                        if (!edit2.getText().toString().substring(3, edit2.length()).contains("/")) {
                            String mes = edit2.getText().toString().substring(0, 2);
                            String dia = edit2.getText().toString().substring(3, edit2.length());
                            int max;
                            // February is allowed 29 days whatever the year, and unknown months
                            // fall back to 31; a month over 12 is still rejected just below.
                            switch (Integer.parseInt(mes)) {
                                case 1:
                                    max = 31;
                                    break;
                                case 2:
                                    max = 29;
                                    break;
                                case 3:
                                    max = 31;
                                    break;
                                case 4:
                                    max = 30;
                                    break;
                                case 5:
                                    max = 31;
                                    break;
                                case 6:
                                    max = 30;
                                    break;
                                case 7:
                                    max = 31;
                                    break;
                                case 8:
                                    max = 31;
                                    break;
                                case 9:
                                    max = 30;
                                    break;
                                case 10:
                                    max = 31;
                                    break;
                                case 11:
                                    max = 30;
                                    break;
                                case 12:
                                    max = 31;
                                    break;
                                default:
                                    max = 31;
                                    break;
                            }
                            if (Integer.parseInt(dia) > max) {
                                edit2.setTextColor(Color.RED);
                                iswrong2 = 1;
                            } else {
                                if (Integer.parseInt(mes) > 12) {
                                    edit2.setTextColor(Color.RED);
                                    iswrong2 = 1;
                                } else {
                                    edit2.setTextColor(Color.BLACK);
                                    iswrong2 = 0;
                                }
                            }
                        }
                    }
                    // When the text reaches three characters by insertion and its last character
                    // is not a slash, that character is appended again after it.
                    if (s.length() == 3 && before == 0) {
                        String ultimo = s.toString().substring(s.toString().length() - 1, s.toString().length());
                        if (!ultimo.equals("/")) {
                            edit2.append(ultimo);
                        }
                    }

                    // Any text longer than two characters must contain exactly one slash. For
                    // example, "03//" has two slashes and is marked red.
                    if (edit2.getText().length() > 2)
                    {
                        char toCheck = '/';
                        int slashCount = 0;
                        String date = edit2.getText().toString();
                        for (char ch:date.toCharArray())
                        {
                            if (ch == toCheck)
                            {
                                slashCount++;
                            }
                        }
                        if (slashCount != 1)
                        {
                            edit2.setTextColor(Color.RED);
                            iswrong2 = 1;
                        }
                    }
                    // Clearing the box entirely resets it to valid, so an empty date is caught by
                    // save()'s fill-all check rather than by this flag.
                    if (edit2.getText().length() == 0)
                    {
                        edit2.setTextColor(Color.BLACK);
                        iswrong2 = 0;
                    }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When the box holds two characters and one more is about to be inserted, the
                // slash is added first and the cursor moved to the end, so the new character lands
                // after it.
                if (edit2.getText().toString().length() == 2 && after == 1)
                {
                    edit2.setText(edit2.getText().toString() + "/");
                    edit2.setSelection(edit2.getText().toString().length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same five-character completeness rule as the first date box, applied to the
                // second date.
                if (!hasFocus) {
                    if (edit3.getText().length() < 5) {
                        edit3.setTextColor(Color.RED);
                        iswrong3 = 1;
                    }
                    onFoc = 0;
                }
                else
                {
                    if (edit3.getText().length() == 0)
                    {                        edit3.setTextColor(Color.BLACK);
                        iswrong3 = 0;
                    }
                    onFoc = 1;
                }
            }
        });
        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The second date box repeats the month, day-per-month, slash-count and
                    // empty-box rules of the first, writing to iswrong3.
                    if (s.length() == 2 && !edit3.getText().toString().substring(0, 2).contains("/")) {

                        String mes = edit3.getText().toString().substring(0, 2);
                        if (Integer.parseInt(mes) > 12) {
                            edit3.setTextColor(Color.RED);
                            iswrong3 = 1;
                        } else {
                            edit3.setTextColor(Color.BLACK);
                            iswrong3 = 0;
                        }
                        if (before == 0) {
                            edit3.append("/");
                        }
                    }

                    // Day check for the second date. For example, "11/31" is rejected because
                    // November allows 30.
                    if (edit3.getText().length() > 3 && !edit3.getText().toString().substring(0, 2).contains("/")) {
                        if (!edit3.getText().toString().substring(3, edit3.length()).contains("/")) {
                            String mes = edit3.getText().toString().substring(0, 2);
                            String dia = edit3.getText().toString().substring(3, edit3.length());
                            int max;
                            switch (Integer.parseInt(mes)) {
                                case 1:
                                    max = 31;
                                    break;
                                case 2:
                                    max = 29;
                                    break;
                                case 3:
                                    max = 31;
                                    break;
                                case 4:
                                    max = 30;
                                    break;
                                case 5:
                                    max = 31;
                                    break;
                                case 6:
                                    max = 30;
                                    break;
                                case 7:
                                    max = 31;
                                    break;
                                case 8:
                                    max = 31;
                                    break;
                                case 9:
                                    max = 30;
                                    break;
                                case 10:
                                    max = 31;
                                    break;
                                case 11:
                                    max = 30;
                                    break;
                                case 12:
                                    max = 31;
                                    break;
                                default:
                                    max = 31;
                                    break;
                            }
                            if (Integer.parseInt(dia) > max) {
                                edit3.setTextColor(Color.RED);
                                iswrong3 = 1;
                            } else {
                                if (Integer.parseInt(mes) > 12) {
                                    edit3.setTextColor(Color.RED);
                                    iswrong3 = 1;
                                } else {
                                    edit3.setTextColor(Color.BLACK);
                                    iswrong3 = 0;
                                }
                            }
                        }
                    }
                    if (s.length() == 3 && before == 0) {
                        String ultimo = s.toString().substring(s.toString().length() - 1, s.toString().length());
                        if (!ultimo.equals("/")) {
                            edit3.append(ultimo);
                        }
                    }
                    if (edit3.getText().length() > 2)
                    {
                        char toCheck = '/';
                        int slashCount = 0;
                        String date = edit3.getText().toString();
                        for (char ch:date.toCharArray())
                        {
                            if (ch == toCheck)
                            {
                                slashCount++;
                            }
                        }
                        if (slashCount != 1)
                        {
                            edit3.setTextColor(Color.RED);
                            iswrong3 = 1;
                        }
                    }
                    if (edit3.getText().length() == 0)
                    {
                        edit3.setTextColor(Color.BLACK);
                        iswrong3 = 0;
                    }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Inserts the slash before a third character arrives, as for the first date box.
                if (edit3.getText().toString().length() == 2 && after == 1)
                {
                    edit3.setText(edit3.getText().toString() + "/");
                    edit3.setSelection(edit3.getText().toString().length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onFoc = 0;
                }
                else
                {
                    onFoc = 1;
                }
            }
        });
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (edit4.getText().length() != 0)
                {
                    if (Integer.parseInt(edit4.getText().toString()) != 0 && Integer.parseInt(edit4.getText().toString()) <= 100)
                    {
                        edit4.setTextColor(Color.BLACK);
                        iswrong4 = 0;
                    }
                    else
                    {
                        edit4.setTextColor(Color.RED);
                        iswrong4 = 1;
                    }
                }
            }
        });

        edit5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onFoc = 0;
                }
                else
                {
                    onFoc = 1;
                }
            }
        });
        edit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (edit5.getText().length() != 0)
                {
                    if (Integer.parseInt(edit5.getText().toString()) >= 50 && Integer.parseInt(edit5.getText().toString()) <= 100)
                    {
                        edit5.setTextColor(Color.BLACK);
                        iswrong5 = 0;
                    }
                    else
                    {
                        edit5.setTextColor(Color.RED);
                        iswrong5 = 1;
                    }
                }
            }
        });

        edit6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onFoc = 0;
                }
                else
                {
                    onFoc = 1;
                }
            }
        });
        edit6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (edit6.getText().length() != 0)
                {
                    if (Integer.parseInt(edit6.getText().toString()) >= 10 && Integer.parseInt(edit6.getText().toString()) <= 30)
                    {
                        edit6.setTextColor(Color.BLACK);
                        iswrong6 = 0;
                    }
                    else
                    {
                        edit6.setTextColor(Color.RED);
                        iswrong6 = 1;
                    }
                }
            }
        });

        // Searches the cached list for the record whose id matches the extra. If several match,
        // the last one's values remain; if none match, the inputs stay empty and the weekday stays
        // "".
        listF = appDelegate.getListFieldsAll();

        for (int i=0;i<listF.size();i++)
        {
            Field f = listF.get(i);
            if (Integer.parseInt(cod) == f.getId())
            {
                // Each setText call here fires that input's watcher, so the loaded values are
                // validated and coloured straight away.
                setTitle(f.getDescricao());
                editName.setText(f.getDescricao());
                edit.setText(String.valueOf(f.getBtrow()));
                edit2.setText(f.getPdate());
                edit3.setText(f.getHdate());
                edit4.setText(String.valueOf(f.getRate()));
                edit5.setText(String.valueOf(f.getEf()));
                edit6.setText(String.valueOf(f.getMaxDuration()));
                dayofweek = f.getDowupdate();
            }
        }

        // The two arrays are parallel: options1 is what the spinner shows and options2 is the code
        // stored and sent. For example, code "2" sits at index 3 and shows "Tuesday".
        String[] options1 = { "Disabled","Sunday", "Monday", "Tuesday", "Wednesday","Thursday","Friday","Saturday" };
        String[] options2 = { "Disabled","0", "1", "2", "3","4","5","6" };
        int spinnerPosition = 0;
        // Maps the stored weekday code to a spinner index. A code that matches nothing, including
        // "", leaves index 0, "Disabled".
        for (int i=0;i<options2.length;i++)
        {
            if (options2[i].equals(dayofweek)) {
                spinnerPosition = i;
            }
        }
        final Spinner spinner1 = (Spinner) findViewById(R.id.spinner12);

        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,options1);
        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(spinnerArrayAdapter1);

        spinner1.setSelection(spinnerPosition);
        spinner1.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Converts the picked index back to its code, so dayofweek always holds an
                // options2 value after a selection.
                dayofweek = options2[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /*
        *  deleteAction
        *
        *  Asks for confirmation before deleting a field
     */
    public void deleteAction()
    {
        // Only the positive button acts; Cancel just dismisses the dialog and nothing is sent.
        AlertDialog alertDialog = new AlertDialog.Builder(EditFieldViewController.this).create();
        alertDialog.setTitle("Warning.");
        alertDialog.setMessage("Are you sure you want to delete this field?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delete();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setIcon(R.drawable.icon);
        alertDialog.show();
    }

    /*
        *  delete
        *
        *  Method responsible to delete a field
     */
    public void delete()
    {
        // The session token is read at call time, so the request uses whatever token preferences
        // hold now.
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        token = app_preferences.getString("token", "");
        userId = Integer.parseInt(useri);
        stationName = "";

        // The request runs in the background; what happens next, a reload or an error message, is
        // decided in PostTaskDeleteField.onPostExecute.
        new PostTaskDeleteField().execute("");
    }

    /*
        *  save
        *
        *  Method responsible to call async to save a field
     */
    public void save()
    {
        // Checks run in order: every input must be non-empty, then every validation flag must be
        // 0, then the planting date must not lie in the future. Each failure shows its own error
        // and sends nothing.
        if (editName.getText().length() > 0 && edit.getText().length() > 0 && edit2.getText().length() > 0 && edit3.getText().length() > 0 && edit4.getText().length() > 0 && edit5.getText().length() > 0 && edit6.getText().length() > 0)
        {
            if (iswrong1 == 0 && iswrong2 == 0 && iswrong3 == 0 && iswrong4 == 0 && iswrong5 == 0 && iswrong6 == 0) {

                Date today = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                int year = Integer.parseInt(sdf.format(today));

                // Dates are entered as MM/DD and get the current year Y in front, so "03/15"
                // becomes "Y/03/15", the yyyy/MM/dd form parsed below.
                String pdateS = year + "/" + edit2.getText();
                String hdateS = year + "/" + edit3.getText();
                String plantingDate = pdateS;
                String harvestDate = hdateS;

                CompareDates cp = new CompareDates();
                Boolean pDateLastYear = false;
                Boolean hDateNextYear = false;
                try {
                    // If either check throws ParseException, its flag stays false and the year is
                    // left as Y.
                    pDateLastYear = cp.isPdateLastYear(pdateS);
                    hDateNextYear = cp.isHdateNextYear(hdateS);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                Date plantingD = new Date();
                Date harvestD = new Date();
                try {
                    // On a parse failure the Date stays at the current moment, so the year read
                    // from it below is still Y.
                    plantingD = formatter.parse(pdateS);
                    harvestD = formatter.parse(hdateS);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Moves the planting date back one year when CompareDates says so. replace swaps
                // the year text, which can only match the leading Y because the month and day
                // parts have at most two digits, so "Y/11/01" becomes "(Y-1)/11/01".
                if (pDateLastYear)
                {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
                    int pyear = Integer.parseInt(sdf2.format(plantingD)) - 1;
                    plantingDate = pdateS.replace(Integer.toString(year), Integer.toString(pyear));
                }
                // Moves the harvest date forward one year in the same way, for example "Y/02/10"
                // becomes "(Y+1)/02/10".
                if (hDateNextYear)
                {
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
                    int hyear = Integer.parseInt(sdf3.format(harvestD)) + 1;
                    harvestDate = hdateS.replace(Integer.toString(year), Integer.toString(hyear));
                }

                Boolean pDateFuture = false;
                try {
                    // The future check runs on the already shifted planting date, so a date moved
                    // to last year is compared in its adjusted form.
                    pDateFuture = cp.isPdateFuture(plantingDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (!pDateFuture) {
                    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    token = app_preferences.getString("token", "");
                    // These values are copied into fields before the task starts, because
                    // PostTaskEditField.doInBackground reads them from here.
                    descr = editName.getText().toString();
                    userId = Integer.parseInt(useri);
                    fieldname = edit6.getText().toString();
                    btrow = Integer.parseInt(edit.getText().toString());
                    pDate = plantingDate;
                    hDate = harvestDate;
                    rate = Integer.parseInt(edit4.getText().toString());
                    ef = Integer.parseInt(edit5.getText().toString());
                    stationName = "";
                    maxTime = Integer.parseInt(edit6.getText().toString());

                    new PostTaskEditField().execute("");
                } else {
                    ErrorMessages message = new ErrorMessages();
                    ErrorMessages.errorMessage(mContext, message.getPlantingDateError());
                }
            }
            else
            {
                ErrorMessages message = new ErrorMessages();
                ErrorMessages.errorMessage(mContext, message.getInputDataError());
            }
        } else {
            ErrorMessages message = new ErrorMessages();
            ErrorMessages.errorMessage(mContext, message.getFillAllFieldsError());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // onFoc is reset before the touch is passed on. If the touch puts focus on an input, that
        // input's focus listener sets onFoc back to 1 and the keyboard is left open.
        onFoc = 0;
        boolean ret = super.dispatchTouchEvent(event);
        View w = getCurrentFocus();
        if (w != null) {
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the raw screen position into the focused view's parent coordinates, adding its
            // left and top and subtracting its on-screen origin, so it can be compared with
            // getLeft, getRight, getTop and getBottom.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            // Hide the keyboard when touching outside the focused view
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) && onFoc == 0) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }

        }
        return ret;
    }

    /**
     * Writes one string preference with commit, which stores it synchronously before returning.
     */
    private void savePreference(String key, String value)
    {
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // ---------- Action Bar Stuff ---------- //

    /*
       *  onCreateOptionsMenu
       *
       *  Method that displays delete and save buttons
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_field, menu);

        // Returning true makes the inflated delete and save items appear in the action bar.
        return true;
    }

    /*
         *  onOptionsItemSelected
         *
         *  Method that capture click on delete and save buttons
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = true;

        switch(item.getItemId()) {

            // Up navigation closes the screen and clears the static handle, so later
            // getActivityInstance calls return null.
            case android.R.id.home:
                finish();
                setActivityInstance(null);
                break;

            case R.id.action_delete:
                deleteAction();
                break;

            case R.id.action_save:
                save();
                break;

            default:
                // Items not handled above go to the superclass, whose return value is passed back.
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    public static EditFieldViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(EditFieldViewController activityInstance) {
        EditFieldViewController.activityInstance = activityInstance;
    }



    // ---------- AsyncTask Stuff
    private class PostTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            GetFields getf = new GetFields();
            // The result is stored in listFields on this activity from the background thread;
            // control returns to onPostExecute, which runs on the main thread.
            listFields = getf.get();

            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // The station-selection screen is notified only when its static handle is set, so
            // nothing is called when it is closed.
            if (SelectStationMViewController.getActivityInstance() != null){
                SelectStationMViewController.getActivityInstance().fieldsLoaded();
            }

            finish();
            setActivityInstance(null);
        }

    }

    /**
     * Sends the delete for record codig and turns the boolean outcome into "S" or "E" for
     * onPostExecute.
     */
    private class PostTaskDeleteField extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Boolean result = false;
            DeleteField deletef = new DeleteField();
            // token, useri and stationName were set by delete() before the task started; codig
            // comes from onCreate.
            result = deletef.delete(codig, token, useri, stationName);

            return result ? "S" : "E";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            // On success the list reload starts, the "fieldchanged" preference is set to "S" and
            // the fields screen, if open, refetches. On failure a connection error is shown and
            // the screen stays open so the user can retry.
            if (result == "S")
            {
                new PostTask().execute("");
                savePreference("fieldchanged", "S");

                if (FieldsViewController.getActivityInstance() != null) {
                    FieldsViewController.getActivityInstance().getFields(true);
                }
            }
            else
            {
                ErrorMessages message = new ErrorMessages();
                ErrorMessages.errorMessage(mContext, message.getConnectionError());
            }
        }

    }

    /**
     * Sends the edited record, using the fields staged by save(), and reports "S" or "E" to
     * onPostExecute.
     */
    private class PostTaskEditField extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Boolean result = false;
            EditField editField = new EditField();
            // codig is the record key and dayofweek is the spinner's code; maxTime and the rest
            // come from the inputs as copied in save().
            result = editField.edit(descr, btrow, pDate, hDate, rate, ef, codig, dayofweek, token, useri, stationName, maxTime);

            return result ? "S" : "E";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Same success path as delete: reload through PostTask, set the "fieldchanged" flag
            // and refresh the fields screen if it is open. Otherwise show a connection error and
            // keep the entered values.
            if (result == "S")
            {
                new PostTask().execute("");
                savePreference("fieldchanged", "S");
                if (FieldsViewController.getActivityInstance() != null) {
                    FieldsViewController.getActivityInstance().getFields(true);
                }
            }
            else
            {
                ErrorMessages message = new ErrorMessages();
                ErrorMessages.errorMessage(mContext, message.getConnectionError());
            }
        }

    }
}
