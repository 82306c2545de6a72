/*
 * Builds the quote dialog's view tree in code each time the fragment creates its view, sizing
 * every piece from the launcher's screen width and height. One random index into NotesCache.quotes
 * picks the entry whose author picture, quote text and author name are shown together. Fresh views
 * such as the framed write pad, heading label, ring buttons and arrow icons are created on each
 * call. The holder layouts come from AppState.instance.quoteViews and are shared, so each one is
 * detached or emptied before it is refilled. setAuthorImage is static and needs only the image
 * view and the author name.
 */
package app.controlcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import core.ActionLauncher;

import com.lw.innovatorylauncher.Launcher;
import core.AppState;
import com.lw.innovatorylauncher.R;

import app.widget.CornerFrameView;
import app.widget.LabelPathView;
import app.widget.RingView;
import app.widget.StrokeIconView;
import core.NotesCache;
import drawing.PaintUtils;

/**
 * Builds the full-screen quote dialog. It reuses the container views held by
 * AppState.instance.quoteViews and re-parents or clears them on every call, so repeated calls do not
 * stack duplicate children.
 */
public class QuotesFragment extends Fragment {

    /**
     * Set from getContext() in onCreateView and used to construct every view created there, so it
     * is only valid once the fragment is attached.
     */
    public Context context;
    /**
     * Copied from Launcher.instance.spacing on each onCreateView call; it drives margins, padding
     * and the upward offsets of the bottom buttons.
     */
    public int spacing;

    /**
     * Adds nothing to the base lifecycle; all view construction happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both sizes come from the launcher rather than from the container argument, which is
        // ignored, as is the inflater.
        int quotesWidth = Launcher.instance.screenWidth, quotesHeight = Launcher.instance.screenHeight;
        // Trims a sixth of the width with integer division, e.g. a 1080 px screen gives 1080 - 180
        // = 900.
        quotesWidth -= quotesWidth / 6;
        spacing = Launcher.instance.spacing;
        String color = Launcher.instance.getThemeColor();
        context = getContext();
        // Drawn once and reused for the image, text and author lookups below, so all three
        // describe the same entry.
        int index = AppState.instance.randomIndex();
        // main quotes dialog view holder
        RelativeLayout quotesFullScreenBV = new RelativeLayout(context);
        // The root is sized explicitly rather than matching its parent, so its layout does not
        // depend on the container it is attached to.
        quotesFullScreenBV.setLayoutParams(new RelativeLayout.LayoutParams(quotesWidth, quotesHeight));
        quotesFullScreenBV.setBackgroundColor(Color.TRANSPARENT);
        quotesFullScreenBV.setOnLongClickListener(new LongPressListener(3));
        // Integer arithmetic, e.g. width 900 and height 1920 give 720 + 52 = 772 by 1152 - 32 =
        // 1120.
        int quotesDialogWritePadWidth = quotesWidth * 4 / 5 + quotesWidth / 17, quotesDialogWritePadHeight = quotesHeight * 3 / 5 - quotesHeight / 60;
        CornerFrameView quotesDialogWritePadHolder = new CornerFrameView(context, quotesDialogWritePadWidth, quotesDialogWritePadHeight, color);
        RelativeLayout.LayoutParams quotesFrameParams = new RelativeLayout.LayoutParams(quotesDialogWritePadWidth, quotesDialogWritePadHeight);
        quotesDialogWritePadHolder.setLayoutParams(quotesFrameParams);
        quotesDialogWritePadHolder.setVisibility(View.VISIBLE);
        quotesDialogWritePadHolder.setBackgroundColor(Color.TRANSPARENT);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and RelativeLayout reads its rules at layout time.
        quotesFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each custom-drawn view made here is handed to Launcher.viewRegistry right after
        // creation.
        Launcher.viewRegistry.register(quotesDialogWritePadHolder);
        quotesFullScreenBV.addView(quotesDialogWritePadHolder);

        // apply size to quotesFullScreenBV holder and move it into this layout
        RelativeLayout maskingRL = AppState.instance.quoteViews.getQuotesFullScreenBV();
        // The height argument -1 is the value of LayoutParams.MATCH_PARENT.
        PaintUtils.setSize(quotesWidth, -1, maskingRL);
        // The shared holder can still be attached to the root from an earlier call, and adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        if (AppState.instance.quoteViews.getQuotesFullScreenBV().getParent() != null)
            ((ViewGroup) AppState.instance.quoteViews.getQuotesFullScreenBV().getParent()).removeView(AppState.instance.quoteViews.getQuotesFullScreenBV());
        // Added after the write pad, so with default drawing order it is drawn on top of the
        // frame.
        quotesFullScreenBV.addView(maskingRL);

        // quotes heading at top with 'quotes'
        RelativeLayout quoteHeadingBV = AppState.instance.quoteViews.getQuoteHeadingBV();
        // This params object is later reused for the copy button, but only after this new instance
        // is assigned to rlp, so the heading keeps its own params.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(quotesWidth * 2 / 3, quotesHeight / 12);
        quoteHeadingBV.setLayoutParams(rlp);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Evaluated in float, e.g. width 900 gives 1800 / 3 / 5 = 120 px down from the top.
        quoteHeadingBV.setY(quotesWidth * 2 / 3f / 5f);
        // Clearing before adding keeps repeated onCreateView calls from stacking a second label in
        // the shared holder.
        quoteHeadingBV.removeAllViews();
        LabelPathView selectLabel = new LabelPathView(context, quotesWidth / 2, quotesHeight / 10, Launcher.instance.getTypeface(), Typeface.BOLD);
        RelativeLayout.LayoutParams quotesLabelLp = new RelativeLayout.LayoutParams(quotesWidth / 2, quotesHeight / 10);
        selectLabel.setLayoutParams(quotesLabelLp);
        selectLabel.setBackgroundColor(Color.TRANSPARENT);
        quotesLabelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.viewRegistry.register(selectLabel);
        quoteHeadingBV.addView(selectLabel);
        // end quotes heading at top with 'quotes'

        // author image with 'image'
        AppState.instance.quoteViews.getAuthorImageBV().removeAllViews();
        RelativeLayout authorImageHolder = AppState.instance.quoteViews.getAuthorImageBV();
        // A square a quarter of the write pad's width, e.g. 772 / 4 = 193 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(quotesFrameParams.width / 4, quotesFrameParams.width / 4);
        authorImageHolder.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        authorImageHolder.setBackgroundColor(Color.TRANSPARENT);
        // The holder is centred and then pulled up, e.g. for height 1120 it moves -(560 - 140 -
        // 74.67) ≈ -345 px, placing the picture near the top of the frame.
        authorImageHolder.setY(-(quotesDialogWritePadHeight / 2f - quotesDialogWritePadHeight / 8f - quotesDialogWritePadHeight / 15f));
        RelativeLayout quotesImageRep = new RelativeLayout(context);
        // -1 is LayoutParams.MATCH_PARENT, so the inner layout fills the square holder; the image
        // below uses the same value.
        quotesImageRep.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        authorImageHolder.addView(quotesImageRep);
        ImageView quotesImage = new ImageView(context);
        RelativeLayout.LayoutParams quotesImageParams = new RelativeLayout.LayoutParams(-1, -1);
        quotesImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        quotesImage.setLayoutParams(quotesImageParams);
        int imagePadding = Launcher.instance.spacing;
        quotesImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        quotesImageRep.addView(quotesImage);
        // The author string read here is used both for the picture here and for the name label
        // further down.
        String author = NotesCache.quotes.get(index).author;
        setAuthorImage(quotesImage, author);
        // end author image with 'image'

        // quote data with 'text'
        AppState.instance.quoteViews.getQuoteDataBV().removeAllViews();
        RelativeLayout quoteDataHolder = AppState.instance.quoteViews.getQuoteDataBV();
        RelativeLayout.LayoutParams qdHolderParas = new RelativeLayout.LayoutParams(quotesDialogWritePadWidth * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        quoteDataHolder.setLayoutParams(qdHolderParas);
        // A small downward shift from centre, e.g. 1120 / 15 ≈ 74.67 px.
        quoteDataHolder.setY((quotesDialogWritePadHeight / 15f));
        // With a six-digit theme color, the "00" prefix forms #AARRGGBB with zero alpha, so the
        // holder is fully transparent.
        quoteDataHolder.setBackgroundColor(Color.parseColor("#00" + color));
        qdHolderParas.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout quoteDataHolderRep = new RelativeLayout(context);
        quoteDataHolderRep.setLayoutParams(new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.WRAP_CONTENT));
        quoteDataHolder.addView(quoteDataHolderRep);
        TextView quoteTV = new TextView(context);
        RelativeLayout.LayoutParams quoteParams = new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.WRAP_CONTENT);
        quoteParams.setMargins(0, 0, 0, spacing);
        quoteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quoteTV.setLayoutParams(quoteParams);
        quoteTV.setGravity(Gravity.CENTER_HORIZONTAL);
        // Caps the quote at five lines; any longer text is cut off rather than growing the holder.
        quoteTV.setMaxLines(5);
        quoteTV.setBackgroundColor(Color.TRANSPARENT);
        quoteTV.setTextColor(Color.WHITE);
        quoteTV.setTypeface(Launcher.instance.getTypeface());
        // Each line's extra spacing is 10 dp added on top of 0.6 times the font's normal line
        // height.
        quoteTV.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.6F);
        // The text comes from the same entry as the image.
        quoteTV.setText(NotesCache.quotes.get(index).text);
        quoteDataHolderRep.addView(quoteTV);
        // end quote data holder with 'text'

        // quote author name at bottom right '- name'
        AppState.instance.quoteViews.getAuthorNameBV().removeAllViews();
        RelativeLayout authorNameHolder = AppState.instance.quoteViews.getAuthorNameBV();
        RelativeLayout.LayoutParams rlpParams = new RelativeLayout.LayoutParams(quotesFrameParams.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        authorNameHolder.setLayoutParams(rlpParams);
        rlpParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Pushes the name below centre, e.g. for height 1120 it is 560 - 186.67 + 74.67 = 448 px.
        authorNameHolder.setY(quotesDialogWritePadHeight / 2f - quotesDialogWritePadHeight / 6f +
                (quotesDialogWritePadHeight / 15f));
        RelativeLayout authorNameHolderRep = new RelativeLayout(context);
        authorNameHolderRep.setLayoutParams(new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.WRAP_CONTENT));
        authorNameHolder.addView(authorNameHolderRep);
        TextView authorNameTV = new TextView(context);
        RelativeLayout.LayoutParams authorNameParams = new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.WRAP_CONTENT);
        authorNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        authorNameTV.setGravity(Gravity.END);
        // Left padding is 3 spacings and right is 3.5 in integer math, e.g. spacing 10 gives 30
        // and 35 px, keeping the end-aligned name clear of the frame edge.
        authorNameTV.setPadding(spacing * 3, 0, spacing * 7 / 2, 0);
        authorNameTV.setLayoutParams(authorNameParams);
        // The author comes from the same entry as the image and the text.
        authorNameTV.setText(NotesCache.quotes.get(index).author);
        ActionLauncher.styleText(authorNameTV, 10, Launcher.instance.getTextSizeFactor(), "FFFFFF", Launcher.instance.getTypeface(), Typeface.NORMAL);
        authorNameHolderRep.addView(authorNameTV);
        // end quote author name at bottom right '- name'

        // share button at bottom left
        int avtarW = quotesWidth / 7, avtarH = avtarW;
        RelativeLayout shareBV = AppState.instance.quoteViews.getShareButtonBV();
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(avtarW, avtarH);
        shareBV.setLayoutParams(shareParams);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Offsets are translations on top of the bottom alignment, e.g. 900 / 8 = 112.5 px in from
        // the left, and 2 spacings up from the bottom edge.
        shareBV.setX(quotesWidth / 8f);
        shareBV.setY(-spacing * 2);
        shareBV.removeAllViews();
        RingView shareButton = new RingView(avtarW, avtarH, 1, context, color);
        RelativeLayout.LayoutParams shareParams2 = new RelativeLayout.LayoutParams(avtarW, avtarH);
        shareParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareButton.setLayoutParams(shareParams2);
        shareButton.setBackgroundColor(Color.TRANSPARENT);
        shareBV.addView(shareButton);
        Launcher.viewRegistry.register(shareButton);
        ImageView shareIv = new ImageView(context);
        RelativeLayout.LayoutParams shareIvParams = new RelativeLayout.LayoutParams(avtarW, avtarH);
        shareIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIv.setLayoutParams(shareIvParams);
        shareIv.setImageResource(R.drawable.set_share);
        // Padding of one and a half spacings, e.g. 15 px for spacing 10, shrinks the icon inside
        // the ring.
        shareIv.setPadding(spacing * 3 / 2, spacing * 3 / 2, spacing * 3 / 2, spacing * 3 / 2);
        shareButton.addView(shareIv);
        // end share button at bottom left

        // copy button at bottom
        RelativeLayout copyBV = AppState.instance.quoteViews.getCopyButtonBV();
        rlp = new RelativeLayout.LayoutParams(avtarW, avtarH);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Sits to the right of the share button, e.g. 300 + 2 spacings for width 900.
        copyBV.setX(quotesWidth / 3f + spacing * 2);
        copyBV.setY(-spacing * 2);
        copyBV.setLayoutParams(rlp);
        copyBV.setBackgroundColor(Color.TRANSPARENT);
        copyBV.removeAllViews();
        RingView copyButton = new RingView(avtarW, avtarH, 1, context, color);
        RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(avtarW, avtarH);
        copyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyButton.setLayoutParams(copyParams);
        copyButton.setBackgroundColor(Color.TRANSPARENT);
        copyBV.addView(copyButton);
        Launcher.viewRegistry.register(copyButton);
        ImageView copyIv = new ImageView(context);
        RelativeLayout.LayoutParams copyIvParams = new RelativeLayout.LayoutParams(avtarW, avtarH);
        copyIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        copyIv.setLayoutParams(copyIvParams);
        copyIv.setImageResource(R.drawable.copy);
        copyIv.setPadding(spacing, spacing, spacing, spacing);
        copyButton.addView(copyIv);
        // end copy button at bottom

        // previous and next buttons share one set of layout params
        int avatarWidth = Launcher.instance.screenWidth / 8, avatarHeight = avatarWidth;
        RelativeLayout previousBV = AppState.instance.quoteViews.getPreviousButtonBV();
        RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(avatarWidth, avatarHeight);
        previousBV.setLayoutParams(previousParams);
        // Both arrows start bottom-centred and then move a fifth of the screen width to either
        // side and a sixth upward, e.g. -216 and -180 px on a 1080 px screen.
        previousBV.setX(-Launcher.instance.screenWidth / 5f);
        previousBV.setY(-Launcher.instance.screenWidth / 6f);
        previousParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        previousBV.removeAllViews();
        StrokeIconView previousButton = new StrokeIconView(context, avatarWidth, avatarHeight);
        previousButton.setLayoutParams(new RelativeLayout.LayoutParams(avatarWidth, avatarHeight));
        // The previous arrow is the same StrokeIconView as next, turned half a circle.
        previousButton.setRotation(180f);
        previousButton.setBackgroundColor(Color.TRANSPARENT);
        previousBV.addView(previousButton);
        Launcher.viewRegistry.register(previousButton);

        RelativeLayout nextBV = AppState.instance.quoteViews.getNextButtonBV();
        // The next holder receives the same params object as the previous holder, so any later
        // change to previousParams affects both holders.
        nextBV.setLayoutParams(previousParams);
        // These calls set the same rules that previousParams already carries, so the shared params
        // end with the same two rules.
        previousParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextBV.setX(Launcher.instance.screenWidth / 5f);
        nextBV.setY(-Launcher.instance.screenWidth / 6f);
        nextBV.removeAllViews();
        StrokeIconView nextButton = new StrokeIconView(context, avatarWidth, avatarHeight);
        nextButton.setLayoutParams(new RelativeLayout.LayoutParams(avatarWidth, avatarHeight));
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextBV.addView(nextButton);
        Launcher.viewRegistry.register(nextButton);

        // The fragment attaches this root itself; the shared holders now belong to it, ready to be
        // detached again on the next call.
        return quotesFullScreenBV;
    }

    /** Shows the picture of the quote's author, or the generic one. */
    public static void setAuthorImage(ImageView quotesImage, String author) {
        // Names are compared case-insensitively and in full, with the literal on the left, so a
        // null author or any name that differs in spaces or punctuation falls through to the
        // contacts drawable.
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_apj);
        else if ("William Shakespeare".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_william_shakespeare);
        else if ("Swami Vivekananda".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_swami_vivekanand);
        else if ("Abraham Lincoln".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_abraham_lincoln);
        else if ("Buddha".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_buddha);
        else if ("Nelson Mandela".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_nelson_mandela);
        else if ("Albert Einstein".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_albert_einstein);
        else if ("Aristotle".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_aristotle);
        else if ("Henry Ford".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_henry_ford);
        else if ("Plato".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_plato);
        else if ("Thomas Edison".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_thomas_edison);
        else if ("Oscar Wilde".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_oscar_wilde);
        else if ("Martin Luther King Jr".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_martin_luther);
        else if ("Mahatma Gandhi".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_gandhi);
        else if ("Mother Teresa".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_mother_teresa);
        else if ("Walt Whitman".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_walt_whitman);
        else if ("Stephen King".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_stephen_king);
        else if ("Napoleon Hill".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_napoleon_hill);
        else if ("Jim Rohn".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_jim_rohn);
        else if ("Robert Frost".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_robert_frost);
        else if ("Steve Jobs".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_steve_jobs);
        else if ("Benjamin Franklin".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_benjamin_franklin);
        else if ("Bruce Lee".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_bruce_lee);
        else if ("Elon Musk".equalsIgnoreCase(author))
            quotesImage.setImageResource(R.drawable.quote_elon_musk);
        else
            quotesImage.setImageResource(R.drawable.contacts);
    }
}
