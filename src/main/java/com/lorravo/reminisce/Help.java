/*
 * Shows the help layout and gives the third answer view a link movement method, so links inside
 * its text respond to taps.
 */
package com.lorravo.reminisce;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class Help extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        TextView answerView = (TextView)findViewById(R.id.AnswerThree);
        answerView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
