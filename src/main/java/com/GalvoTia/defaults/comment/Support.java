/*
 * Switches between a sign-in layout and a comment layout based on the Firebase current user and
 * the sign-in results that reach onActivityResult, and keeps AppConfig.loggedIn, a static shared
 * with other code, in step with that choice. setupAds places one banner in whichever layout is
 * showing. onCreate wires the views and click listeners, builds a CommentSelector that reports to
 * loadHandler, and starts a load when a user is already signed in. CommentLoadHandler turns the
 * loader's string messages into spinner changes, error toasts or comment groups in the list's
 * CommentAdapter. CommentSendHandler turns each reply about a new subject into a shown group,
 * pairing it with the oldest entry in pendingEntries.
 */
package com.GalvoTia.defaults.comment;

import android.app.Activity;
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

import com.GalvoTia.defaults.comment.phpcallers.CommentSelector;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.LinkedList;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.comment.AuthCompleteListener;
import app.comment.ButtonEnableWatcher;
import app.comment.ClearTextClickListener;
import app.comment.CloseActivityListener;
import app.comment.Comment;
import app.comment.CommentAdapter;
import app.comment.CommentGroup;
import app.comment.ContentWebView;
import app.comment.CreateSubjectClickListener;
import app.comment.EmailSupportListener;
import app.comment.GoogleSignInClickListener;
import app.comment.LoginClickListener;
import app.comment.LogoutListener;
import app.comment.NewPassClickListener;
import app.comment.RegisterClickListener;
import app.comment.ServerEntry;
import app.comment.ToggleVisibilityListener;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import config.AppConfig;
import config.PrefsHolder;

/**
 * Screen that shows either the login layout (loginLayout) or the comment layout (commentLayout), depending
 * on sign-in state, and fills the comment list from CommentSelector results delivered to loadHandler.
 */
public class Support extends Activity implements GoogleApiClient.OnConnectionFailedListener {

  public Button clearButton;
  public Button sendButton;
  public FirebaseAuth auth;
  public EditText emailField;
  public EditText passwordField;
  public Button loginButton;
  public Button registerButton;
  public SignInButton signInButton;
  public Button newPasswordButton;
  public ScrollView loginLayout;
  public RelativeLayout commentLayout;
  public Button btnLogout;
  public AdView mAdView;
  public TextView loginText;
  /**
   * Set to this in onCreate; both handlers use it as the Context for their toasts.
   */
  public Support activity;
  /**
   * Starts true and is cleared in onCreate by the preferences; while it is false, setupAds does
   * nothing at all.
   */
  public boolean adsBool = true;
  public ProgressBar spinner;
  public ListView commentList;
  /**
   * Built in onCreate with the app key, the stored UID and loadHandler; every load() reports its
   * progress and result through loadHandler.
   */
  public CommentSelector commentLoader;
  public EditText subjectField;
  public LinearLayout newCommentLayout;
  /**
   * Groups waiting for the server's answer to a new subject. CommentSendHandler removes the head
   * on every reply, whether it is a success or an ERROR.
   */
  public final LinkedList<CommentGroup> pendingEntries = new LinkedList<>();
  /**
   * Both handlers are created with the no-argument constructor while the activity is being
   * constructed, so they bind to the main thread's looper and their view updates run there.
   */
  public final CommentLoadHandler loadHandler = new CommentLoadHandler();
  public final CommentSendHandler sendHandler = new CommentSendHandler();
  public TextView supporttext;
  public LinearLayout loginAdContainer;
  public LinearLayout commentAdContainer;
  public Button closebutton;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 9001 is handled in the else branch. For 9002, result 9002 means signed in, 9004 and
    // Back (RESULT_CANCELED) leave the screen unchanged, and any other result is an auth failure.
    if (requestCode != 9001) {
      if (requestCode == 9002) {
        if (resultCode == 9002) {
          AppConfig.loggedIn = true;
          this.loginLayout.setVisibility(View.GONE);
          this.commentLayout.setVisibility(View.VISIBLE);
          // false puts the banner into the comment layout's container (commentAdContainer).
          setupAds(false);
          // getCurrentUser() is expected to be non-null here, because this result code is the
          // signed-in case.
          this.loginText.setText(this.auth.getCurrentUser().getEmail());
          // Comments are loaded only after the comment layout is visible; loadHandler fills
          // commentList.
          this.commentLoader.load();
        } else if (resultCode != 9004 && resultCode != RESULT_CANCELED) {
          AppConfig.loggedIn = false;
          this.loginLayout.setVisibility(View.VISIBLE);
          this.commentLayout.setVisibility(View.GONE);
          setupAds(true);
          Toasty.error(this.activity, getString(R.string.auth_error), Toast.LENGTH_SHORT).show();
        }
      }
    } else {
      // On success the id token is exchanged for a Firebase credential and AuthCompleteListener
      // receives the outcome; the early return leaves the layouts unchanged until then.
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      if (result.isSuccess()) {
        String idToken = result.getSignInAccount().getIdToken();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        this.auth.signInWithCredential(credential).addOnCompleteListener(new AuthCompleteListener(this));
        return;
      }
      // A failed or cancelled Google sign-in, including Back, returns to the login layout with an
      // error toast.
      AppConfig.loggedIn = false;
      this.loginLayout.setVisibility(View.VISIBLE);
      this.commentLayout.setVisibility(View.GONE);
      setupAds(true);
      Toasty.error(this.activity, getString(R.string.auth_error), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Connection failures are ignored, so the screen state does not change.
   */
  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = this;
    setContentView(R.layout.fragment_support);
    new ContentWebView(this).resumeTimers();
    this.commentLayout = findViewById(R.id.commentlayout);
    this.loginLayout = findViewById(R.id.loginlayout);
    // Must run before the getBoolean calls below and before PrefsHolder.prefs is read for the UID.
    PrefsHolder.init(getApplicationContext());
    // FORCEADSREMOVAL takes priority over ENABLEADS. For example, FORCEADSREMOVAL false with
    // ENABLEADS false still gives adsBool false; only false/true, or both unset, leaves it true.
    if (PrefsHolder.getBoolean("FORCEADSREMOVAL", false)) {
      this.adsBool = false;
    } else if (!PrefsHolder.getBoolean("ENABLEADS", true)) {
      this.adsBool = false;
    }
    this.auth = FirebaseAuth.getInstance();
    this.loginText = findViewById(R.id.textlogin);
    this.spinner = findViewById(R.id.spin_kit);
    this.btnLogout = findViewById(R.id.logout);
    this.loginAdContainer = findViewById(R.id.adView2);
    this.commentAdContainer = findViewById(R.id.adView);
    this.btnLogout.setOnClickListener(new LogoutListener(this));
    String uid = PrefsHolder.prefs.getString("UID", "");
    String appKey = AppConfig.settings.appKey;
    // The selector's fields are all set before the first load(), which can run at the end of this
    // method.
    CommentSelector selector = new CommentSelector();
    selector.appKey = appKey;
    selector.uid = uid;
    selector.handler = this.loadHandler;
    this.commentLoader = selector;
    this.emailField = findViewById(R.id.girisEmail);
    this.passwordField = findViewById(R.id.girisParola);
    this.loginButton = findViewById(R.id.girisButton);
    this.registerButton = findViewById(R.id.uyeOlButton);
    this.signInButton = findViewById(R.id.sign_in_button);
    this.newPasswordButton = findViewById(R.id.yeniSifreButton);
    this.closebutton = findViewById(R.id.closebutton);
    this.signInButton.setOnClickListener(new GoogleSignInClickListener(this));
    this.registerButton.setOnClickListener(new RegisterClickListener(this));
    this.newPasswordButton.setOnClickListener(new NewPassClickListener(this));
    this.loginButton.setOnClickListener(new LoginClickListener(this));
    // loggedIn follows the current user: a true left in the static AppConfig from earlier, with no
    // current user any more, would show the comment layout and fail on the user's e-mail below.
    AppConfig.loggedIn = false;
    if (this.auth.getCurrentUser() != null) {
      AppConfig.loggedIn = true;
    }
    // setupAds is called with the layout being shown: true puts the banner in the login container,
    // false puts it in the comment container.
    if (!AppConfig.loggedIn) {
      this.commentLayout.setVisibility(View.GONE);
      setupAds(true);
      this.loginLayout.setVisibility(View.VISIBLE);
    } else {
      this.commentLayout.setVisibility(View.VISIBLE);
      setupAds(false);
      this.loginLayout.setVisibility(View.GONE);
      // Shows the signed-in user's e-mail above the comments.
      this.loginText.setText(this.auth.getCurrentUser().getEmail());
    }
    this.commentList = findViewById(R.id.commentItemList);
    // Must be set before commentLoader.load(), because CommentLoadHandler and CommentSendHandler cast
    // this adapter to CommentAdapter.
    this.commentList.setAdapter(new CommentAdapter(this.activity, new ArrayList<>(), this));
    Button openSubjectButton = findViewById(R.id.opensubject);
    this.newCommentLayout = findViewById(R.id.writenewlayout);
    openSubjectButton.setOnClickListener(new ToggleVisibilityListener(this));
    this.subjectField = findViewById(R.id.subject);
    this.subjectField.addTextChangedListener(new ButtonEnableWatcher(this));
    this.clearButton = findViewById(R.id.clear);
    // Both start disabled. CommentSendHandler re-enables sendButton after every send reply.
    this.clearButton.setEnabled(false);
    this.clearButton.setOnClickListener(new ClearTextClickListener(this));
    this.sendButton = findViewById(R.id.send);
    this.sendButton.setEnabled(false);
    this.sendButton.setOnClickListener(new CreateSubjectClickListener(this));
    // Same condition that set loggedIn above; it runs only now, after the adapter exists.
    if (this.auth.getCurrentUser() != null) {
      this.commentLoader.load();
    }
    this.supporttext = findViewById(R.id.supportText);
    // The label is the support string, then a space, then the configured support e-mail address.
    this.supporttext.setText(getString(R.string.support) + " " + AppConfig.settings.supportEmail);
    this.supporttext.setOnClickListener(new EmailSupportListener(this));
    this.closebutton.setOnClickListener(new CloseActivityListener(this));
  }

  @Override
  public final void onDestroy() {
    // The banner is released with the screen.
    if (this.mAdView != null) {
      this.mAdView.destroy();
    }
    super.onDestroy();
  }

  // Shows the banner in the login layout (state == true) or in the comment layout
  public final void setupAds(boolean state) {
    // With ads turned off for this install, neither container is touched.
    if (this.adsBool) {
      // When ADMOB is false, any existing banner is hidden and destroyed and no new one is made;
      // the mAdView field still holds the destroyed view.
      if (!PrefsHolder.getBoolean("ADMOB", true)) {
        if (this.mAdView != null) {
          this.mAdView.setVisibility(View.GONE);
          this.mAdView.destroy();
          return;
        }
        return;
      }
      // Both containers are emptied and the old banner is destroyed before a new one is built. The
      // fresh banner is then the only view left in either container, even when the screen switches
      // between login and comment.
      this.commentAdContainer.removeAllViews();
      this.loginAdContainer.removeAllViews();
      if (this.mAdView != null) {
        this.mAdView.destroy();
      }
      this.mAdView = new AdView(this.activity);
      this.mAdView.setAdSize(AdSize.BANNER);
      this.mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
      AdRequest adRequest = new AdRequest.Builder().build();
      if (state) {
        this.loginAdContainer.addView(this.mAdView);
      } else {
        this.commentAdContainer.addView(this.mAdView);
      }
      this.mAdView.loadAd(adRequest);
      // The banner becomes visible only once an ad has actually loaded.
      this.mAdView.setAdListener(new AdListener() {
        @Override
        public final void onAdLoaded() {
          super.onAdLoaded();
          Support.this.mAdView.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  /**
   * Reads the "data" string of each message posted by commentLoader. "1" shows the spinner, "0"
   * hides it, and "2" reports that comments can't be received. Any other text is treated as a JSON
   * array of ServerEntry records that replaces the list.
   */
  public class CommentLoadHandler extends Handler {
    CommentLoadHandler() {
    }

    @Override
    public final void dispatchMessage(Message msg) {
      // super.dispatchMessage runs first, so any callback or handleMessage for the message still
      // happens before the string is read.
      super.dispatchMessage(msg);
      String text = msg.getData().getString("data");
      // A message with no "data" string is ignored and the spinner keeps its state.
      if (text == null) {
        return;
      }
      if (text.compareTo("1") == 0) {
        Support.this.spinner.setVisibility(View.VISIBLE);
      } else if (text.compareTo("0") == 0) {
        Support.this.spinner.setVisibility(View.INVISIBLE);
      } else {
        if (text.compareTo("2") == 0) {
          if (Support.this.activity != null) {
            Toasty.error(Support.this.activity, Support.this.activity.getString(R.string.cant_receive_comments), Toast.LENGTH_LONG).show();
            Support.this.spinner.setVisibility(View.INVISIBLE);
            return;
          }
          return;
        }
        // An empty array, "[]", counts as "no comments": the spinner is hidden and the list is left
        // as it was.
        if (!text.trim().equals("[]")) {
          // Text with no object in it, or text holding the NOK response, only hides the spinner;
          // the list keeps its previous groups.
          if (!text.contains("{") || text.contains("{\"response\": \"NOK\"}")) {
            Support.this.spinner.setVisibility(View.INVISIBLE);
            return;
          }
          Gson json = new Gson();
          try {
            // A parse failure, or any exception while the groups are built, goes to the catch
            // below.
            ServerEntry[] entries = json.fromJson(text, TypeToken.get(ServerEntry[].class));
            Support.this.spinner.setVisibility(View.INVISIBLE);
            CommentAdapter commentAdapter = (CommentAdapter) Support.this.commentList.getAdapter();
            // The adapter is emptied before rebuilding, so each successful load replaces the list
            // instead of adding to it.
            commentAdapter.clear();
            int index = 0;
            // Entries without a parent (-1) start a group that collects their replies
            while (entries.length > index) {
              if (entries[index].getParentId().intValue() == -1) {
                int id = entries[index].getId();
                String message = entries[index].getMessage();
                int senderType = entries[index].getSenderType();
                String date = entries[index].getDate();
                // commentType is 2 when senderType is 1, and 1 for any other sender type; replies
                // below use the same mapping.
                int commentType = 1;
                if (senderType != 0 && senderType == 1) {
                  commentType = 2;
                }
                Comment comment = new Comment(id, message, commentType, date);
                CommentGroup cm = new CommentGroup(comment);
                // The subject's id is the group's id, sent as the parent of a reply to it.
                cm.id = id;
                // Each subject scans the whole array for its replies, so n entries cost n×n
                // checks. Only replies with status 1 are kept, in array order.
                for (int ii = 0; ii < entries.length; ii++) {
                  if (entries[ii].getParentId().equals(entries[index].getId()) && entries[ii].getStatus().intValue() == 1) {
                    int replyId = entries[ii].getId();
                    String replyMessage = entries[ii].getMessage();
                    int replySenderType = entries[ii].getSenderType();
                    String replyDate = entries[ii].getDate();
                    int replyType = 1;
                    if (replySenderType != 0 && replySenderType == 1) {
                      replyType = 2;
                    }
                    cm.comments.add(new Comment(replyId, replyMessage, replyType, replyDate));
                  }
                }
                // For a subject with status 0, the first element of cm.comments is dropped before
                // the size check below.
                if (entries[index].getStatus().intValue() == 0) {
                  cm.comments.remove(0);
                }
                // A group whose comment list ends up empty is skipped. Each kept group is inserted
                // at the front, which reverses array order: subjects 5 then 9 in the array are
                // shown as 9 above 5.
                if (cm.comments.size() > 0) {
                  commentAdapter.groups.add(0, cm);
                  commentAdapter.notifyDataSetChanged();
                }
              }
              index++;
            }
          } catch (Exception e) {
            // The exception goes to Crashlytics and the user sees the same toast as for a "2"
            // message. Groups added before the failure stay in the list.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            Support.this.spinner.setVisibility(View.INVISIBLE);
            Toasty.error(Support.this.activity, Support.this.activity.getString(R.string.cant_receive_comments), Toast.LENGTH_LONG).show();
          }
        } else {
          Support.this.spinner.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**
   * Handles the reply to creating a subject. sendButton is re-enabled whatever the outcome, and an
   * "ERROR" reply drops the subject it answers from pendingEntries.
   */
  class CommentSendHandler extends Handler {
    CommentSendHandler() {
    }

    @Override
    public final void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      String text = msg.getData().getString("data");
      Support.this.sendButton.setEnabled(true);
      // Only a non-null text containing ERROR counts as a failure; a null text continues on the
      // success path.
      if (text != null && text.contains("ERROR")) {
        Toasty.error(Support.this.activity, Support.this.getString(R.string.not_create_subject), Toast.LENGTH_LONG).show();
        Support.this.pendingEntries.poll();
        return;
      }
      // "toasty" holds the message shown after success, and "id" holds the server's id for the new
      // subject.
      String toastText = msg.getData().getString("toasty");
      String id = msg.getData().getString("id");
      CommentAdapter commentAdapter = (CommentAdapter) Support.this.commentList.getAdapter();
      // Replies are matched FIFO to groups queued in pendingEntries, so every successful send must have
      // queued exactly one group beforehand.
      CommentGroup commentGroup = Support.this.pendingEntries.poll();
      // id must parse as a decimal int, or Integer.parseInt throws NumberFormatException. The same
      // value becomes both the first comment's id and the group's id.
      commentGroup.comments.get(0).id = Integer.parseInt(id);
      commentGroup.id = Integer.parseInt(id);
      // The new group goes to the top, the same place where loaded groups are inserted.
      commentAdapter.groups.add(0, commentGroup);
      commentAdapter.notifyDataSetChanged();
      // Clearing the subject and hiding the writing area end a successful send.
      Support.this.subjectField.setText("");
      Support.this.newCommentLayout.setVisibility(View.GONE);
      Toasty.info(Support.this.activity, toastText, Toast.LENGTH_SHORT).show();
    }
  }
}
