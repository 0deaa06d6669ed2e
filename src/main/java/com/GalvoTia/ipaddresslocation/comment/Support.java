package com.GalvoTia.ipaddresslocation.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;

import app.core.common.comments.ClearClickListener;
import app.core.common.comments.CloseClickListener;
import app.core.common.comments.Comment;
import app.core.common.comments.CommentListAdapter;
import app.core.common.comments.CommentResponse;
import app.core.common.comments.CommentThread;
import app.core.common.comments.EmailLoginClickListener;
import app.core.common.comments.GoogleAuthCompleteListener;
import app.core.common.comments.GoogleSignInClickListener;
import app.core.common.comments.LogoutClickListener;
import app.core.common.comments.NewPasswordClickListener;
import app.core.common.comments.OpenSubjectClickListener;
import app.core.common.comments.SendClickListener;
import app.core.common.comments.SignUpClickListener;
import app.core.common.comments.SubjectTextWatcher;
import app.core.common.comments.SupportTextClickListener;
import app.core.common.comments.SupportWebView;
import app.core.common.comments.ThreadStatus;
import app.core.common.comments.UserRole;
import app.core.common.comments.data.CommentLoader;
import app.core.common.state.AppState;
import f.f.b.b.a.e_2;
import f.f.b.b.a.f_2;
import f.f.b.b.a.h_2;
import f.f.b.b.e.k.c_2;
import f.f.b.b.m.h0;
import f.f.f.k_2;

import g.a.a.a;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * In this class, user can write a new topic and see the comments provided for other topics.
 * User must log in to the system in order to be able to do this.
 */
public class Support extends Activity implements c_2.b {
    public boolean adsEnabled = true;
    /**
     * Element for UI
     */
    public SignInButton signInButton;
    public LinearLayout writeNewLayout;
    public EditText emailInput, passwordInput, subjectInput;
    public Button loginButton, logoutButton, signUpButton, newPasswordButton, sendButton, clearButton, closeButton;
    public ProgressBar progressBar;
    public TextView loginText, supportText;
    public ScrollView loginLayout;
    public RelativeLayout commentLayout;
    public ListView commentList;

    /**
     * Activity variables
     */

    public Context context;
    public CommentLoader commentLoader;

    /**
     * Firebase authentication management
     */
    public FirebaseAuth auth;

    /**
     * Banner Ad
     */
    public h_2 adView;
    public LinearLayout adContainer, secondAdContainer;

    /**
     * Authentication with Google in order to log in.
     */
    public f.f.b.b.b.a.e.b googleSignInClient;


    /**
     * Pending requests to send a comment.
     */
    public Queue<CommentThread> pendingComments = new LinkedList<>();

    /**
     * Handler class. Pass parameters in this class's context
     * This handler is used when we create a new subject.
     */
    public Handler createHandler = new Handler() {
        // Reads "data", "toasty" and "id" from the message bundle. A response containing ERROR
        // drops the pending thread it answers from the queue.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            String response = msg.getData().getString("data");

            // Send is re-enabled whether or not creation succeeded.
            sendButton.setEnabled(true);
            if (response != null && response.contains("ERROR")) {
                a.b(context, getString(R.string.not_create_subject), Toast.LENGTH_LONG).show();
                pendingComments.poll();
            } else {
                String toastMessage = msg.getData().getString("toasty");
                String topicId = msg.getData().getString("id");
                // Threads are taken in FIFO order, so each success response is matched to the
                // oldest pending thread.
                CommentThread comment = pendingComments.poll();
                CommentListAdapter listAdapt = (CommentListAdapter) commentList.getAdapter();

                // new id was provided. so renew id field of the first element and of the new topic.
                comment.comments.get(0).id = Integer.parseInt(topicId);
                // The id must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                comment.id = Integer.parseInt(topicId);
                // Inserted at index 0 so the new subject appears at the top of the list.
                listAdapt.threads.add(0, comment);
                listAdapt.notifyDataSetChanged();
                subjectInput.setText("");
                writeNewLayout.setVisibility(View.GONE);
                a.d(context, toastMessage, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handler to load all comments.
     */
    public Handler loadHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            String data = msg.getData().getString("data");

            if (data != null) {

                // "data" is either a status code ("1" shows the spinner, "0" hides it, "2" means
                // the load failed) or the JSON body of the comment list.
                if (data.compareTo("1") == 0) {
                    // progessbar here
                    progressBar.setVisibility(View.VISIBLE);
                } else if (data.compareTo("0") == 0) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else if (data.compareTo("2") == 0) {
                    if (context != null) {
                        a.c(context, context.getString(R.string.cant_receive_comments), Toast.LENGTH_LONG, true).show();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // An empty JSON array as the body is treated as no comments, and the current
                    // list is left unchanged.
                    if (data.trim().equals("[]")) {
                        // no comment is available
                        progressBar.setVisibility(View.INVISIBLE);
                    } else if (data.contains("{") && !data.contains("{\"response\": \"NOK\"}")) {
                        // success
                        k_2 json = new k_2();
                        try {
                            CommentResponse[] c = json.b(data, CommentResponse[].class);
                            progressBar.setVisibility(View.INVISIBLE);

                            CommentListAdapter listAdapt = (CommentListAdapter) commentList.getAdapter();
                            // The list is rebuilt on each load so reloading does not duplicate
                            // threads; if parsing fails midway, only the threads added before the
                            // failure remain.
                            listAdapt.clear();
                            for (int i = 0; c.length > i; i++) {
                                // A parent id of -1 marks a thread's opening comment; replies
                                // carry that comment's id as their parent id.
                                if (c[i].getParentId() == -1) {
                                    // userType 1 maps to ADMIN and every other value to USER. The
                                    // opening comment passes its own id where replies pass their
                                    // parent id.
                                    CommentThread comment = new CommentThread(ThreadStatus.ACTIVE, new Comment(c[i].getId(), c[i].getMessage(), (c[i].getUserType() == 1) ? UserRole.ADMIN : UserRole.USER,
                                            c[i].getId(), c[i].getSender()));
                                    // Every top-level entry scans the whole array; only replies
                                    // with status 1 are kept, in array order. equals compares
                                    // values, whereas == between two boxed Integers would compare
                                    // references.
                                    for (int j = 0; j < c.length; j++) {
                                        if (c[j].getParentId().equals(c[i].getId()) && c[j].getStatus() == 1) {
                                            Comment currentComment = new Comment(c[j].getId(), c[j].getMessage(), (c[j].getUserType() == 1) ? UserRole.ADMIN : UserRole.USER,
                                                    c[j].getParentId(), c[j].getSender());
                                            comment.comments.add(currentComment);
                                        }
                                    }
                                    // When the opening comment is dropped, the thread is still
                                    // kept if it has active replies; a thread left with no
                                    // comments is not shown.
                                    if (c[i].getStatus() == 0) {
                                        // first entry has status 0. Remove it.
                                        comment.comments.remove(0);
                                    }

                                    if (comment.comments.size() > 0) {
                                        // Each thread is inserted at index 0, so threads appear in
                                        // reverse array order.
                                        listAdapt.threads.add(0, comment);
                                        listAdapt.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            f.f.e.o.i_2.a().b(e);
                            progressBar.setVisibility(View.INVISIBLE);
                            a.c(context, context.getString(R.string.cant_receive_comments), Toast.LENGTH_LONG, true).show();
                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Request user must sign in in order to let them access comments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because both handlers read context.
        context = this;

        setContentView(R.layout.fragment_support);

        // resume the WebView timers
        new SupportWebView(this).resumeTimers();

        commentLayout = findViewById(R.id.commentlayout);
        loginLayout = findViewById(R.id.loginlayout);

        // Called with the application context before any of the d.v.a reads that follow.
        d.v.a.s(getApplicationContext());

        // FORCEADSREMOVAL wins over ENABLEADS; ads stay on only when the first is false and the
        // second true, which are their defaults.
        if (d.v.a.j("FORCEADSREMOVAL", false)) {
            adsEnabled = false;
        } else if (!d.v.a.j("ENABLEADS", true)) {
            adsEnabled = false;
        }

        // Access to the Firebase Auth SDK
        auth = FirebaseAuth.getInstance();

        loginText = findViewById(R.id.textlogin);
        progressBar = findViewById(R.id.spin_kit);
        logoutButton = findViewById(R.id.logout);

        secondAdContainer = findViewById(R.id.adView2);
        adContainer = findViewById(R.id.adView);

        logoutButton.setOnClickListener(new LogoutClickListener(this));

        // get uid from the preferences
        String uid = d.v.a.l("UID", "");
        // Results come back through loadHandler, which was created on the main thread, so its code
        // can touch views.
        commentLoader = new CommentLoader(AppState.config.serverAddress, uid, loadHandler, "");

        // get elements from UI
        emailInput = findViewById(R.id.girisEmail);
        passwordInput = findViewById(R.id.girisParola);
        loginButton = findViewById(R.id.girisButton);
        signUpButton = findViewById(R.id.uyeOlButton);
        signInButton = findViewById(R.id.sign_in_button);
        newPasswordButton = findViewById(R.id.yeniSifreButton);
        closeButton = findViewById(R.id.closebutton);

        /**
         * Click listener for the Google Sign In button
         */
        signInButton.setOnClickListener(new GoogleSignInClickListener(this));

        /**
         * Click listener for the Sign Up button
         */
        signUpButton.setOnClickListener(new SignUpClickListener(this));

        /**
         * Click listener for the Send New Password button
         */
        newPasswordButton.setOnClickListener(new NewPasswordClickListener(this));

        /**
         * Click listener for the Sign In button
         */
        loginButton.setOnClickListener(new EmailLoginClickListener(this));


        // if there is already a logged in user, commentLayout is visible, and
        // you need to set the email text with that of the account.
        if (auth.f_4 != null) {
            // AppState.userLoggedIn is shared state that may already be true; it is only set here,
            // never cleared.
            AppState.userLoggedIn = true;
        }

        if (AppState.userLoggedIn) {
            commentLayout.setVisibility(View.VISIBLE);
            // false puts the banner in adContainer; true puts it in secondAdContainer, used while
            // the login layout shows.
            loadBannerAd(false);
            loginLayout.setVisibility(View.GONE); // Not Visible
            loginText.setText(auth.f_4.G());

        } else {
            // we have not logged in yet. OR, we have logged out now.
            commentLayout.setVisibility(View.GONE);
            loadBannerAd(true);
            loginLayout.setVisibility(View.VISIBLE);
        }

        // set default list
        commentList = findViewById(R.id.commentItemList);
        ArrayList<CommentThread> comments = new ArrayList<>();
        commentList.setAdapter(new CommentListAdapter(context, comments, this));

        final Button openButton = findViewById(R.id.opensubject);
        writeNewLayout = findViewById(R.id.writenewlayout);

        openButton.setOnClickListener(new OpenSubjectClickListener(this));

        subjectInput = findViewById(R.id.subject);
        subjectInput.addTextChangedListener(new SubjectTextWatcher(this));

        clearButton = findViewById(R.id.clear);
        clearButton.setEnabled(false);
        clearButton.setOnClickListener(new ClearClickListener(this));

        sendButton = findViewById(R.id.send);
        // Send starts disabled; createHandler re-enables it after each create response.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new SendClickListener(this));

        if (auth.f_4 != null) {
            // Loading starts only after commentList has its adapter, because loadHandler casts and
            // fills it.
            commentLoader.load();
        }

        // show the support text together with the support contact
        supportText = findViewById(R.id.supportText);
        supportText.setText(String.format("%s %s", getString(R.string.support), AppState.config.supportContact));
        supportText.setOnClickListener(new SupportTextClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * The banner is released with the screen.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /**
     * Checks if Google Sign in was successful and handles the result of request code 9002.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 carries the Google sign-in result. For 9002 the resultCode decides: 9002 means
        // success, 9004 leaves the screen as it is, and any other value is treated as a failed
        // sign-in.
        if (requestCode == 9001) {
            /*
            Result of the Google sign-in request
             */
            f.f.b.b.b.a.e.c_2 result = ((f.f.b.b.b.a.e.d.g_2) f.f.b.b.b.a.a.b_3).a(data);

            if (result.a()) {
                // Signed in successfully

                String idToken = result.n.o;
                // The Google ID token is exchanged for a Firebase sign-in, and
                // GoogleAuthCompleteListener receives the outcome.
                firebaseAuthWithGoogle(idToken);
            } else {
                AppState.userLoggedIn = false;
                // Signed in unsuccessfully
                loginLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                loadBannerAd(true);

                a.b(context, getString(R.string.auth_error), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 9002) {

            if (resultCode == 9002) {
                AppState.userLoggedIn = true;
                loginLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                loadBannerAd(false);
                // auth.f_4 must be non-null here because G() is called on it.
                loginText.setText(auth.f_4.G());
                commentLoader.load();

            } else if (resultCode != 9004) {
                AppState.userLoggedIn = false;
                // Signed in unsuccessfully
                loginLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                loadBannerAd(true);
                a.b(context, getString(R.string.auth_error), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Signs in to Firebase with the ID token of the Google account.
     *
     * @param idToken, ID token of the signed in Google account.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        // this variable is used to convert Google Account to Firebase Account

        f.f.e.m.j_2 credential = new f.f.e.m.j_2(idToken, null);
        f.f.b.b.m.h_2<f.f.e.m.d_2> task = auth.b(credential);
        h0<f.f.e.m.d_2> taskImpl = (h0<f.f.e.m.d_2>) task;
        taskImpl.t(f.f.b.b.m.j_2.a, new GoogleAuthCompleteListener(this));
    }


    /**
     * Required by c_2.b; left empty, so this callback changes nothing.
     */
    @Override
    public void i0(f.f.b.b.e.b connectionResult) {

    }

    /**
     * Here we add a Banner Ad to the application
     */
    public void loadBannerAd(boolean secondTime) {
        if (!adsEnabled) {
            return;
        }

        // ADMOB defaults to true; when it is false, any existing banner is hidden and its a() is
        // called instead.
        if (d.v.a.j("ADMOB", true)) {

            // Both containers are emptied and the old banner's a() is called before a new one is
            // built, so at most one banner exists and it sits in one container.
            adContainer.removeAllViews();
            secondAdContainer.removeAllViews();
            if (adView != null) {
                adView.a();
            }

            adView = new h_2(context);
            adView.setAdSize(f_2.o);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

            e_2.a builder = new e_2.a();
            e_2 adRequest = new e_2(builder);

            // secondTime selects the container: true for secondAdContainer, false for adContainer.
            if (secondTime) {
                secondAdContainer.addView(adView);
            } else {
                adContainer.addView(adView);
            }

            adView.b(adRequest);

            // The banner is set visible from the listener callback e().
            adView.setAdListener(new f.f.b.b.a.c_2() {
                @Override
                public void e() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.a();
            }
        }

    }
}
