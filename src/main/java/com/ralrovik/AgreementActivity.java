/*
 * Shows a privacy-agreement screen whose outcome is either recorded consent or a decline, each
 * reported through the callback held by AgreementManager before the activity finishes. onCreate
 * builds the clickable agreement text, chooses which notice lines and rating image to show, and
 * tags the close, negative and positive buttons 1, 3 and 2 so one onClick can route them. The
 * agreement type from getAgreementFlag decides whether refusing ends the screen at once or first
 * opens a second confirmation dialog from showCancelDialog. While that dialog is up, rootView is
 * hidden, and every path that returns to the main screen makes it visible again.
 */
package com.ralrovik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.kxxfk.mi.R;

import sdk.core.common.api.agreement.PolicyPageHelper;
import sdk.core.common.api.config.AgreementConfig;
import sdk.core.common.api.report.AgreementEvents;
import sdk.core.common.util.tools.CurrentActivityTracker;
import com.xiaomi.onetrack.util.Logger2;
import app.plugin.agreement.AgreementManager;
import app.ui.dialog.FixedSizeDialog;

/**
 * 隐私政策弹窗
 */
public class AgreementActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;
    /**
     * Button references are kept after onCreate; the tag set on each one, not the field, is what
     * onClick later reads.
     */
    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Held in a field so the anonymous listeners built inside showCancelDialog can cancel the same
     * dialog that createMyDialog returned.
     */
    private Dialog cancelDialog;
    /**
     * flag holds the privacy flag read in onCreate and picks which URL the rating image opens;
     * companyIndex comes from the launching intent and is passed to every policy page opened from
     * a link.
     */
    public int flag = 0, companyIndex = 0;

    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 173);

    /**
     * Decline path: consent is revoked first, then onDeclined runs only when a callback is
     * registered, and the activity finishes either way.
     */
    private void closeDialog() {
        AgreementManager.getInstance(this).revokeConsent();
        if (null != AgreementManager.getInstance(this).callback) {
            AgreementManager.getInstance(this).callback.onDeclined();
        }
        finish();
    }

    /**
     * Builds the confirmation dialog used by showCancelDialog; titlename is accepted but not read,
     * and a null listener simply leaves that control without a click handler.
     */
    private Dialog createMyDialog(Context context, String titlename, String uploadname, String cancelname, View.OnClickListener uploadListener,
                                  View.OnClickListener cancelListener, View.OnClickListener closeBtn) {

        Dialog dialog;
        dialog = new FixedSizeDialog(context, 330.0F, -2.0F, R.layout.fya, R.style.jke);
        dialog.setContentView(R.layout.fya);
        TextView content = dialog.findViewById(R.id.ry0);
        Button uploadBtn = dialog.findViewById(R.id.btn_positive);
        Button cancelBtn = dialog.findViewById(R.id.btn_negative);
        ImageView closeImage = (AppCompatImageView) dialog.findViewById(R.id.plj);
        // LinkMovementMethod is what lets the ClickableSpans in the dialog text receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 1 selects the shorter dialog wording and its span offsets.
        content.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        uploadBtn.setText(uploadname);
        cancelBtn.setText(cancelname);
        if (uploadListener != null) {
            uploadBtn.setOnClickListener(uploadListener);
        }
        if (cancelListener != null) {
            cancelBtn.setOnClickListener(cancelListener);
        }
        if (closeBtn != null) {
            closeImage.setOnClickListener(closeBtn);
        }
        return dialog;
    }

    /**
     * Builds the agreement sentence and marks fixed character ranges as colored, clickable links,
     * so each offset below must match the wording of the chosen string resource; an end offset
     * past the text length makes setSpan throw IndexOutOfBoundsException. With dialogFlag 0 the
     * user-agreement link covers 7 to 13, the privacy link 14 to 20 and, only when a company name
     * is set, the child-policy link 21 to 29.
     */
    private SpannableStringBuilder createSpannableString(int dialogFlag) {
        final String companyName = AgreementConfig.getConfig().getCompanyName();
        // Despite their names, yinShiIndex is the length of the first two links, zhengCeIndex the
        // length of the child link and childProtect its start offset.
        int yinShiIndex = 6, zhengCeIndex = 8, childProtect = 21;
        String textStr;
        if (TextUtils.isEmpty(companyName)) {
            textStr = getResources().getString(R.string.pp2);
        } else {
            textStr = getResources().getString(R.string.gdz);
        }
        int index3 = 14, index4 = 7;
        // Dialog wording: user agreement 2 to 6, privacy 7 to 11, child policy 12 to 18.
        if (dialogFlag == 1) {
            if (TextUtils.isEmpty(companyName)) {
                textStr = getResources().getString(R.string.dby);
            } else {
                textStr = getResources().getString(R.string.rfy);
            }
            index4 = 2;
            childProtect = 12;
            index3 = 7;
            zhengCeIndex = 6;
            yinShiIndex = 4;
        }

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(textStr);
        // Without a company name the text has only two links, so only two color spans are applied
        // and no child-policy range is used.
        if (TextUtils.isEmpty(companyName)) {
            // 设置文字的前景色
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 226))), index4, index4 + yinShiIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 248))), index3, index3 + yinShiIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 183))), index4, index4 + yinShiIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Both of the first two ranges take their length from yinShiIndex, so they are the
            // same length.
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 24))), index3, index3 + yinShiIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 177))), childProtect, childProtect + zhengCeIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //用户协议
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                AgreementEvents.record(HexDecryptUtils.decrypt(new byte[]{}, 66));
                // The user agreement opens for the company index given to this activity, read when
                // the link is tapped rather than when the span is built.
                PolicyPageHelper.getInstance().openUserAgreement(AgreementActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // updateDrawState runs on each draw of the span, so setting color and underline
                // here overrides the default link style every time.
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 197)));
                ds.setUnderlineText(false);
            }
        }, index4, index4 + yinShiIndex, 0);
        //隐私协议
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                PolicyPageHelper.getInstance().openPrivacyPolicy(AgreementActivity.this, companyIndex);
                AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 217));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 5)));
                ds.setUnderlineText(false);
            }
        }, index3, yinShiIndex + index3, 0);

        // The child-policy link exists only in the company-name wording, matching the third color
        // span added earlier.
        if (!TextUtils.isEmpty(companyName)) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //儿童政策
                    PolicyPageHelper.getInstance().openChildPolicy(AgreementActivity.this, companyIndex);
                    AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 53));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 去掉下划线
                    ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 102)));
                    ds.setUnderlineText(false);
                }
            }, childProtect, zhengCeIndex + childProtect, 0);
        }
        return style;
    }

    /**
     * An agreement type of -1 is treated as type 6, so every later check that includes 6 also
     * applies to it.
     */
    private int getAgreementFlag() {
        int agreementFlag = PolicyPageHelper.getInstance().getAgreementType();
        if (agreementFlag == -1) {
            return 6;
        }
        return agreementFlag;
    }

    /**
     * Shows the non-cancelable confirmation dialog and hides the main screen behind it; the button
     * texts come from string resources and the text body from createSpannableString(1).
     */
    private void showCancelDialog(final int agreementFlag) {
        AgreementEvents.record(HexDecryptUtils.decrypt(new byte[]{}, 53));
        cancelDialog = createMyDialog(this,
                "", getString(R.string.m2p),
                getString(R.string.y6y),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 106));
                        // The dialog is dismissed before finish so it does not outlive the
                        // activity window.
                        cancelDialog.cancel();
                        AgreementManager.getInstance(AgreementActivity.this).saveConsent();
                        if (null != AgreementManager.getInstance(AgreementActivity.this).callback) {
                            AgreementManager.getInstance(AgreementActivity.this).callback.onAgreed();
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                        // For types 3 and 6 a second refusal ends the flow as a decline; for any
                        // other type it only returns to the main agreement screen.
                        if (agreementFlag == 3 || agreementFlag == 6) {
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementEvents.record(HexDecryptUtils.decrypt(new byte[]{}, 151));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        // With back and outside taps both disabled, one of the three dialog controls is the only
        // way out.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden after show so the main screen stays laid out but unseen; each return path sets it
        // back to VISIBLE.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by the Integer tags set in onCreate; the rating image has no tag
        // and falls through to the id check.
        if (null != v.getTag()) {
            final int dialogIndex = (int) v.getTag();
            switch (dialogIndex) {
                case 1:
                    AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 39));
                    final int agreementFlag = getAgreementFlag();
                    // The close button asks for confirmation for types 2, 3, 5 and 6 and declines
                    // at once for other types, such as 1 or 4.
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 204));
                    // Agreeing saves consent before onAgreed runs, so the callback sees the stored
                    // choice.
                    AgreementManager.getInstance(AgreementActivity.this).saveConsent();
                    if (null != AgreementManager.getInstance(AgreementActivity.this).callback) {
                        AgreementManager.getInstance(AgreementActivity.this).callback.onAgreed();
                    }
                    finish();
                    break;
                case 3:
                    AgreementEvents.record(HexDecryptUtils.decrypt(new byte[]{}, 252));
                    final int agreementType = getAgreementFlag();
                    // The negative button asks for confirmation only for types 5 and 6; it is
                    // visible only for 4, 5 and 6, so a tap under type 4 declines at once.
                    if (agreementType == 5 || agreementType == 6) {
                        showCancelDialog(agreementType);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else if (v.getId() == R.id.pzq) {
            // The rating image opens the URL for the privacy flag read in onCreate; an empty URL
            // leaves the tap with no effect.
            String url = AgreementConfig.getConfig().getUrl(this, flag);
            if (!TextUtils.isEmpty(url)) {
                AgreementConfig.getConfig().openUrl(this, url);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the app targets API 28 or higher and the device runs API 26 or 27, the orientation
        // request is skipped and only a log is written; every other combination requests the
        // configured orientation.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P) {
            int os = Build.VERSION.SDK_INT;
            if (os >= Build.VERSION_CODES.O && os < Build.VERSION_CODES.P) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 39));
            } else {
                setRequestedOrientation(AgreementConfig.getConfig().getOrientation());
            }
        } else {
            setRequestedOrientation(AgreementConfig.getConfig().getOrientation());
        }
        // Config is initialised before super.onCreate and before any getter below reads it.
        AgreementConfig.getConfig().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kt3);
        // rootView must be assigned here, before any button can open the confirmation dialog that
        // hides and restores it.
        rootView = findViewById(R.id.pbg);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView recommend = findViewById(R.id.yb8);
        TextView view2 = findViewById(R.id.y3u);
        TextView view3 = findViewById(R.id.zod);
        // All three notice lines start hidden; the tag checks below turn on only the ones that
        // match.
        recommend.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);

        String[] tags = AgreementConfig.getConfig().getTags();
        // With no tags, the view2 notice is shown by default using the same two strings as the
        // first tag match.
        if (tags == null || tags.length <= 0) {
            view2.setVisibility(View.VISIBLE);
            String slogan = getResources().getString(R.string.xt3);
            String desc = getResources().getString(R.string.kxz);
            view2.setText(slogan + desc);
        } else {
            // Each tag is checked against all three substrings, so one tag can show several lines,
            // and repeated matches only set the same text again.
            for (int i = 0; i < AgreementConfig.getConfig().getTags().length; i++) {
                String tag = AgreementConfig.getConfig().getTags()[i];
                if (tag.contains(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                    view2.setVisibility(View.VISIBLE);
                    String val1 = getResources().getString(R.string.xt3);
                    String val2 = getResources().getString(R.string.kxz);
                    view2.setText(val1 + val2);
                }
                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
                    recommend.setVisibility(View.VISIBLE);
                    String val1 = getResources().getString(R.string.u3y);
                    String val2 = getResources().getString(R.string.noj);
                    recommend.setText(val1 + val2);
                }
                if (tag.contains(HexDecryptUtils.decrypt(new byte[]{}, 233))) {
                    view3.setVisibility(View.VISIBLE);
                    String val1 = getResources().getString(R.string.g8b);
                    String val2 = getResources().getString(R.string.ey0);
                    view3.setText(val1 + val2);
                }
            }
        }
        // Defaults to 0 when the intent carries no such extra.
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 62), 0);
        TextView title = findViewById(R.id.h8v);
        title.setMovementMethod(LinkMovementMethod.getInstance());
        // Flag 0 selects the main-screen wording and span offsets.
        title.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.k4j);
        // These tag values are the case numbers in onClick: 1 close, 3 negative, 2 positive.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.xhj);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.mxd);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.pzq);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 26) + AgreementConfig.getConfig().getPrivacyFlag());
        flag = AgreementConfig.getConfig().getPrivacyFlag();
        // Privacy flags 1, 2 and 3 each show a different rating image; any other value hides it,
        // which leaves its click handler unreachable.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.h4y));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.oar));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.pzu));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        // Read again here rather than kept, so the button state follows the type at creation time
        // while onClick reads it at tap time.
        final int agreementFlag = getAgreementFlag();
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        // Registers this activity as the current one after its views are fully set up.
        CurrentActivityTracker.setCurrent(this);
        AgreementEvents.record(Base64DecryptUtils.decrypt(new byte[]{}, 128));
    }


    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the user from leaving without one of the button actions, so
        // a consent or decline outcome is always reached before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false bypasses Activity's default touch handling, which can finish a windowed
        // activity when the user taps outside it.
        return false;
    }

}
