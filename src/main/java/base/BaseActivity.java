package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the sign-in screens (RegisterActivity): an AppCompatActivity, like its siblings
 * LoginActivity and NewPassActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
