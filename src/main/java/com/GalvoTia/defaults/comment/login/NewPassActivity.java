/*
 * Shows a form for requesting a password reset mail. The close button finishes the activity, and
 * the send button hands the click to ResetClickListener, which reads emailEditText and auth from
 * this activity. The fields are public so that the listener can reach them, and onCreate sets auth
 * before wiring the send button, so it is always ready when a click arrives.
 */
package com.GalvoTia.defaults.comment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

public class NewPassActivity extends AppCompatActivity {
    public EditText emailEditText;
    public Button newPassButton;
    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yeni_parola_activity);
        this.emailEditText = findViewById(R.id.uyeEmail);
        this.newPassButton = findViewById(R.id.yeniParolaGonder);
        Button newPassCloseButton = findViewById(R.id.yeniParolaGonderIptal);

        this.auth = FirebaseAuth.getInstance();
        newPassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        this.newPassButton.setOnClickListener(new ResetClickListener(this));
    }
}
