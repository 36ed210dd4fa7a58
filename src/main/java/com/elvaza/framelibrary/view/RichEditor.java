/*
 * Keeps rich text as private span types on the EditText's own Editable and turns them into HTML on
 * demand. A TextWatcher takes an undo snapshot before each user edit and applies the pending bold
 * and underline flags to the inserted characters. Toggles, list changes and picture inserts push
 * their own snapshot, then notify both listeners. ListSpan covers whole paragraphs and draws its
 * own markers. mSelfChange must be set around any text change the editor makes itself; otherwise
 * the watcher records that change and styles it a second time.
 */
package com.elvaza.framelibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * 富文本编辑器 built on an EditText: bold and underline (on the selection, or for the text typed
 * next when nothing is selected), numbered and bulleted lists (per paragraph), pictures, undo and
 * redo. getHtml() gives the content as HTML: one &lt;div&gt; per paragraph, list paragraphs as
 * &lt;ol&gt;/&lt;ul&gt; items, &lt;b&gt;, &lt;u&gt; and &lt;img src alt&gt;.
 */
public class RichEditor extends AppCompatEditText {

    /**
     * The decorations reported to OnDecorationStateListener.
     */
    public enum Type {
        BOLD,
        UNDERLINE,
        ORDEREDLIST,
        UNORDEREDLIST
    }

    public interface OnTextChangeListener {
        /**
         * @param text the content as HTML
         */
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        /**
         * Called when the caret moves or a decoration is switched, with the decorations in force
         * at the caret.
         */
        void onStateChangeListener(String text, List<Type> types);
    }

    /**
     * Maximum number of snapshots kept in each of the undo and redo stacks.
     */
    private static final int HISTORY_LIMIT = 100;
    /**
     * The object replacement character: the single character that each picture occupies in the
     * text, carrying its ImgSpan.
     */
    private static final char IMAGE_CHAR = '\uFFFC';

    /**
     * The newest snapshot is at the head, where push and pop work; trimming removes entries from
     * the tail.
     */
    private Deque<Snapshot> mUndoStack;
    private Deque<Snapshot> mRedoStack;
    /**
     * Styles for the text typed next at the caret.
     */
    private boolean mBoldOn;
    private boolean mUnderlineOn;
    /**
     * Set while the editor changes its own text, so that change is not styled or recorded again.
     */
    private boolean mSelfChange;
    /**
     * The range of characters inserted by the latest change, set in onTextChanged and read in
     * afterTextChanged; equal bounds mean nothing was inserted.
     */
    private int mChangeStart;
    private int mChangeEnd;

    private OnTextChangeListener mOnTextChangeListener;
    private OnDecorationStateListener mOnDecorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * The stacks are created before the watcher is added; onSelectionChanged and notifyTextChange
     * treat a null mUndoStack as a sign that construction is not finished.
     */
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUndoStack = new ArrayDeque<>();
        mRedoStack = new ArrayDeque<>();
        setGravity(Gravity.TOP | Gravity.START);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setHorizontallyScrolling(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A snapshot is taken before every user edit, down to single typed characters, and
                // the redo history is dropped because it no longer follows from the new text.
                if (!mSelfChange) {
                    pushHistory(mUndoStack, snapshot());
                    mRedoStack.clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of new characters at start; for a pure deletion it is 0, so
                // mChangeEnd equals mChangeStart.
                mChangeStart = start;
                mChangeEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing inside existing bold text extends that span, but if bold was switched off
                // at the caret, setInline(false) cuts the new characters out of it. With bold
                // pending, they get their own span.
                if (!mSelfChange && mChangeEnd > mChangeStart) {
                    setInline(s, Type.BOLD, mChangeStart, mChangeEnd, mBoldOn);
                    setInline(s, Type.UNDERLINE, mChangeStart, mChangeEnd, mUnderlineOn);
                }
                notifyTextChange();
            }
        });
    }

    // ---------------------------------------------------------------- appearance

    public void setEditorFontSize(int size) {
        // The size is in sp, so it scales with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mOnDecorationStateListener = listener;
    }

    public void focusEditor() {
        requestFocus();
    }

    public void scrollToBottom() {
        int length = getText() == null ? 0 : getText().length();
        setSelection(length);
        bringPointIntoView(length);
    }

    // ---------------------------------------------------------------- decorations

    public void setBold() {
        toggleInline(Type.BOLD);
    }

    public void setUnderline() {
        toggleInline(Type.UNDERLINE);
    }

    public void setNumbers() {
        toggleList(Type.ORDEREDLIST);
    }

    public void setBullets() {
        toggleList(Type.UNORDEREDLIST);
    }

    private void toggleInline(Type type) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // The bounds are ordered and clamped at 0 because the selection may run backwards, or be
        // -1 when there is none.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        boolean on;
        // With a bare caret only the pending flag flips; the next typed text picks it up in
        // afterTextChanged, and no history entry is made.
        if (start == end) {
            on = type == Type.BOLD ? !mBoldOn : !mUnderlineOn;
        } else {
            // The range becomes styled unless every character already has the style: pressing bold
            // on half-bold text makes it all bold, and pressing again clears it.
            on = !isInlineCovered(text, type, start, end);
            pushHistory(mUndoStack, snapshot());
            mRedoStack.clear();
            setInline(text, type, start, end, on);
            notifyTextChange();
        }
        // The pending flag follows the result, so text typed right after a styled range continues
        // in the same style.
        if (type == Type.BOLD) {
            mBoldOn = on;
        } else {
            mUnderlineOn = on;
        }
        notifyDecoration();
    }

    /**
     * Turns the list on for every paragraph touched by the selection, or off when they all have
     * it already.
     */
    private void toggleList(Type type) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        String plain = text.toString();
        int selStart = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int selEnd = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        // Widens the selection to whole paragraphs: in "ab\ncd\nef" with the caret at 4, paraStart
        // is 3 and paraEnd is 5, which is the "cd" line. At selStart 0, lastIndexOf returns -1, so
        // the range starts at 0.
        int paraStart = plain.lastIndexOf('\n', selStart - 1) + 1;
        int paraEnd = plain.indexOf('\n', selEnd);
        if (paraEnd < 0) {
            paraEnd = plain.length();
        }

        // Visits each paragraph from paraStart to paraEnd; allOn stays true only if every one
        // already has this list type, which decides between removing the list and setting it.
        boolean allOn = true;
        int p = paraStart;
        while (true) {
            int nl = plain.indexOf('\n', p);
            int pe = nl < 0 || nl > paraEnd ? paraEnd : nl;
            if (listTypeAt(text, p, pe) != type) {
                allOn = false;
            }
            if (nl < 0 || nl >= paraEnd) {
                break;
            }
            p = nl + 1;
        }

        pushHistory(mUndoStack, snapshot());
        mRedoStack.clear();
        // Removes each list span that touches the range, then re-adds the parts outside it. The
        // pieces end at paraStart - 1 and start at paraEnd + 1, leaving out the neighbouring line
        // breaks, so listTypeAt does not count them for the toggled paragraphs.
        for (ListSpan span : text.getSpans(paraStart, paraEnd, ListSpan.class)) {
            int s0 = text.getSpanStart(span);
            int e0 = text.getSpanEnd(span);
            if (s0 > paraEnd || e0 < paraStart) {
                continue;
            }
            text.removeSpan(span);
            if (s0 < paraStart) {
                text.setSpan(new ListSpan(span.mOrdered, span.mMargin), s0, paraStart - 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (e0 > paraEnd) {
                text.setSpan(new ListSpan(span.mOrdered, span.mMargin), paraEnd + 1, e0,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // One new span covers the whole range whenever any paragraph lacked this type, so
        // switching bullets to numbers replaces the kind instead of removing the list.
        if (!allOn) {
            // The indent is 1.6 times the text size in pixels: 16 px text gives 25.6, rounded to
            // 26.
            int margin = Math.round(getTextSize() * 1.6f);
            // The inclusive flags let the span grow when text is typed at either end of the list.
            text.setSpan(new ListSpan(type == Type.ORDEREDLIST, margin), paraStart, paraEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Layout and a redraw are requested so that the changed margins and markers are shown.
        requestLayout();
        invalidate();
        notifyTextChange();
        notifyDecoration();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Also called from the EditText constructor, before this class has set itself up.
        if (mUndoStack == null || mSelfChange || getText() == null) {
            return;
        }
        // Recomputes the pending styles from the new caret or range, so moving into bold text
        // turns bold on for typing there; restore calls this itself after its own changes.
        int start = Math.max(0, Math.min(selStart, selEnd));
        int end = Math.max(0, Math.max(selStart, selEnd));
        mBoldOn = isInlineCovered(getText(), Type.BOLD, start, end);
        mUnderlineOn = isInlineCovered(getText(), Type.UNDERLINE, start, end);
        notifyDecoration();
    }

    private void notifyDecoration() {
        if (mOnDecorationStateListener == null || getText() == null) {
            return;
        }
        List<Type> types = new ArrayList<>();
        if (mBoldOn) {
            types.add(Type.BOLD);
        }
        if (mUnderlineOn) {
            types.add(Type.UNDERLINE);
        }
        String plain = getText().toString();
        // The list state comes from the paragraph holding the selection start, with -1 clamped to
        // 0.
        int caret = Math.max(0, getSelectionStart());
        int paraStart = plain.lastIndexOf('\n', caret - 1) + 1;
        int paraEnd = plain.indexOf('\n', caret);
        Type list = listTypeAt(getText(), paraStart, paraEnd < 0 ? plain.length() : paraEnd);
        if (list != null) {
            types.add(list);
        }
        // Each notification builds the whole HTML, so its cost grows with the length of the text.
        mOnDecorationStateListener.onStateChangeListener(getHtml(), types);
    }

    private void notifyTextChange() {
        // Nothing is reported until the constructor has created the stacks.
        if (mOnTextChangeListener != null && mUndoStack != null) {
            mOnTextChangeListener.onTextChange(getHtml());
        }
    }

    // ---------------------------------------------------------------- pictures

    /**
     * 插入图片 at the caret, on a line of its own. url is what getHtml() writes as the src; a
     * local file path is also shown in the editor.
     */
    public void insertImage(String url, String alt) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // With no selection (-1), the picture goes at the end.
        int pos = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
        SpannableStringBuilder piece = new SpannableStringBuilder();
        // A line break is added before the picture unless the caret is already at a line start,
        // and one after it, so the picture stands alone in its paragraph.
        if (pos > 0 && text.charAt(pos - 1) != '\n') {
            piece.append('\n');
        }
        int imageAt = piece.length();
        piece.append(IMAGE_CHAR);
        // The span covers only the one replacement character; EXCLUSIVE_EXCLUSIVE keeps text typed
        // next to it out of the span.
        piece.setSpan(new ImgSpan(loadPicture(url), url, alt), imageAt, imageAt + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        piece.append('\n');

        pushHistory(mUndoStack, snapshot());
        mRedoStack.clear();
        // mSelfChange stops the watcher from taking a second snapshot and from applying pending
        // bold or underline to the inserted piece.
        mSelfChange = true;
        text.insert(pos, piece);
        mSelfChange = false;
        // The caret goes after the trailing line break, onto the line below the picture.
        setSelection(pos + piece.length());
        notifyTextChange();
    }

    /**
     * The picture scaled to the editor's width; a grey box when it cannot be read.
     */
    private Drawable loadPicture(String path) {
        // The width available for content; before the first layout getWidth() is 0, so half the
        // screen width is used instead.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels / 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels; outWidth is not
        // positive when the path cannot be decoded, for example a remote URL.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Bitmap bitmap = null;
        if (options.outWidth > 0) {
            int sample = 1;
            // Doubles the sample while the halved image would still be at least maxWidth. For a
            // 4000 px picture and maxWidth 1000: 2000 ≥ 1000 gives 2, 1000 ≥ 1000 gives 4, and 500
            // stops the loop, so the picture decodes at 1000 px.
            while (options.outWidth / (sample * 2) >= maxWidth) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        Drawable drawable;
        int width;
        int height;
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            // Fits the picture to the width and keeps the aspect ratio, but never enlarges it:
            // 1000×750 with maxWidth 800 becomes 800×600. Math.max(1, …) avoids a zero height and
            // a division by zero.
            width = Math.min(maxWidth, bitmap.getWidth());
            height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        } else {
            // An unreadable picture gets a placeholder maxWidth wide and half as high.
            drawable = new ColorDrawable(Color.parseColor("#DDDDDD"));
            width = maxWidth;
            height = maxWidth / 2;
        }
        // ImageSpan draws the drawable at these bounds, so they set the space the picture takes in
        // its line.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    // ---------------------------------------------------------------- undo / redo

    public void undo() {
        if (mUndoStack.isEmpty()) {
            return;
        }
        // The current state goes onto the redo stack first, so that redo can return to it; restore
        // then puts back the popped snapshot without recording it.
        pushHistory(mRedoStack, snapshot());
        restore(mUndoStack.pop());
    }

    public void redo() {
        if (mRedoStack.isEmpty()) {
            return;
        }
        pushHistory(mUndoStack, snapshot());
        restore(mRedoStack.pop());
    }

    private static void pushHistory(Deque<Snapshot> stack, Snapshot snapshot) {
        stack.push(snapshot);
        // Drops entries from the tail, which are the oldest, once the stack holds more than
        // HISTORY_LIMIT.
        while (stack.size() > HISTORY_LIMIT) {
            stack.removeLast();
        }
    }

    /**
     * The text with only this editor's own spans (no selection, composing or watcher spans).
     */
    private Snapshot snapshot() {
        Editable text = getText();
        SpannableStringBuilder copy = new SpannableStringBuilder(text == null ? "" : text.toString());
        if (text != null) {
            // The copy refers to the same span objects as the live text, with their start, end and
            // flags.
            for (Object span : text.getSpans(0, text.length(), Object.class)) {
                if (span instanceof BoldSpan || span instanceof LineSpan || span instanceof ListSpan
                        || span instanceof ImgSpan) {
                    copy.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
                }
            }
        }
        return new Snapshot(copy, getSelectionStart(), getSelectionEnd());
    }

    private void restore(Snapshot snapshot) {
        // mSelfChange makes the watcher skip snapshotting and styling during setText, and makes
        // onSelectionChanged ignore the in-between selections.
        mSelfChange = true;
        setText(snapshot.mText);
        int length = getText() == null ? 0 : getText().length();
        // The saved selection is clamped into the restored text because it may be -1 when the
        // editor had none.
        setSelection(Math.min(Math.max(0, snapshot.mSelStart), length),
                Math.min(Math.max(0, snapshot.mSelEnd), length));
        mSelfChange = false;
        // Called by hand once mSelfChange is cleared, so the pending styles and the listeners
        // match the restored caret.
        onSelectionChanged(getSelectionStart(), getSelectionEnd());
        notifyTextChange();
    }

    private static class Snapshot {
        final CharSequence mText;
        final int mSelStart;
        final int mSelEnd;

        Snapshot(CharSequence text, int selStart, int selEnd) {
            mText = text;
            mSelStart = selStart;
            mSelEnd = selEnd;
        }
    }

    // ---------------------------------------------------------------- HTML

    /**
     * 获取内容的HTML; "" when the editor holds no text and no picture.
     */
    public String getHtml() {
        Editable text = getText();
        // trim() strips only characters up to a space, so a lone picture character still produces
        // HTML.
        if (text == null || text.toString().trim().isEmpty()) {
            return "";
        }
        String plain = text.toString();
        StringBuilder html = new StringBuilder();
        String openList = null;
        int paraStart = 0;
        // Each pass handles one paragraph, from paraStart up to the next line break or the end of
        // the text.
        while (true) {
            int nl = plain.indexOf('\n', paraStart);
            int paraEnd = nl < 0 ? plain.length() : nl;
            // The empty line after a final line break (where the caret waits) is not written.
            if (nl < 0 && paraStart == paraEnd && paraStart > 0) {
                break;
            }
            Type list = listTypeAt(text, paraStart, paraEnd);
            String tag = list == Type.ORDEREDLIST ? "ol" : list == Type.UNORDEREDLIST ? "ul" : null;
            // Consecutive paragraphs of the same list kind share one list tag, and a change of
            // kind or a plain paragraph closes it first: numbered, numbered, plain gives
            // <ol><li>…</li><li>…</li></ol><div>…</div>.
            if (openList != null && !openList.equals(tag)) {
                html.append("</").append(openList).append('>');
                openList = null;
            }
            if (tag != null) {
                if (openList == null) {
                    html.append('<').append(tag).append('>');
                    openList = tag;
                }
                html.append("<li>");
                appendInline(html, text, paraStart, paraEnd);
                html.append("</li>");
            } else {
                html.append("<div>");
                // An empty plain paragraph is written as <div><br></div> so the blank line
                // survives; an empty list item stays empty.
                if (paraStart == paraEnd) {
                    html.append("<br>");
                } else {
                    appendInline(html, text, paraStart, paraEnd);
                }
                html.append("</div>");
            }
            if (nl < 0) {
                break;
            }
            paraStart = nl + 1;
        }
        if (openList != null) {
            html.append("</").append(openList).append('>');
        }
        return html.toString();
    }

    private static void appendInline(StringBuilder html, Spanned text, int start, int end) {
        int i = start;
        while (i < end) {
            // Cuts the range at every boundary of a CharacterStyle span, the picture spans
            // included, so bold and underline are constant within each piece.
            int next = text.nextSpanTransition(i, end, CharacterStyle.class);
            boolean bold = isCovered(text, BoldSpan.class, i, next);
            boolean underline = isCovered(text, LineSpan.class, i, next);
            // A piece that is both bold and underlined is written as <b><u>…</u></b>, and the tags
            // close in reverse order.
            if (bold) {
                html.append("<b>");
            }
            if (underline) {
                html.append("<u>");
            }
            for (int j = i; j < next; j++) {
                char c = text.charAt(j);
                // The replacement character becomes an img tag only where an ImgSpan starts on it;
                // a stray one without a span is dropped.
                ImgSpan image = c == IMAGE_CHAR ? imageAt(text, j) : null;
                if (image != null) {
                    html.append("<img src=\"").append(escape(image.getSource()))
                            .append("\" alt=\"").append(escape(image.mAlt)).append("\"/>");
                } else if (c == '<') {
                    html.append("&lt;");
                } else if (c == '>') {
                    html.append("&gt;");
                } else if (c == '&') {
                    html.append("&amp;");
                } else if (c == '"') {
                    html.append("&quot;");
                } else if (c != IMAGE_CHAR) {
                    html.append(c);
                }
            }
            if (underline) {
                html.append("</u>");
            }
            if (bold) {
                html.append("</b>");
            }
            i = next;
        }
    }

    /**
     * & is replaced first, so the entities added afterwards are not escaped twice; null gives an
     * empty attribute value.
     */
    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static ImgSpan imageAt(Spanned text, int index) {
        // getSpans also returns spans that only touch the index, so the span's start is checked.
        for (ImgSpan span : text.getSpans(index, index + 1, ImgSpan.class)) {
            if (text.getSpanStart(span) == index) {
                return span;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- span helpers

    private static boolean isCovered(Spanned text, Class<?> kind, int start, int end) {
        for (Object span : text.getSpans(start, end, kind)) {
            // True only when a single span covers the whole range; adjacent spans that cover it
            // together do not count here, which is why isInlineCovered walks span transitions.
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a range: whether every character has the style. For a caret: whether the character
     * before it has it.
     */
    private static boolean isInlineCovered(Spanned text, Type type, int start, int end) {
        Class<?> kind = type == Type.BOLD ? BoldSpan.class : LineSpan.class;
        if (start == end) {
            // At offset 0 there is no character before the caret, so the result is false.
            return start > 0 && isCovered(text, kind, start - 1, start);
        }
        int i = start;
        while (i < end) {
            // Checks the range piece by piece between transitions of this span kind, so "ab" and
            // "cd" in two adjacent bold spans still count as fully bold.
            int next = text.nextSpanTransition(i, end, kind);
            if (!isCovered(text, kind, i, next)) {
                return false;
            }
            i = next;
        }
        return true;
    }

    /**
     * Gives [start, end) the style or takes it away, leaving the rest of any span as it was.
     */
    private static void setInline(Spannable text, Type type, int start, int end, boolean on) {
        Class<? extends CharacterStyle> kind = type == Type.BOLD ? BoldSpan.class : LineSpan.class;
        for (CharacterStyle span : text.getSpans(start, end, kind)) {
            int s0 = text.getSpanStart(span);
            int e0 = text.getSpanEnd(span);
            // Spans that only touch the range at an edge are left as they are.
            if (e0 <= start || s0 >= end) {
                continue;
            }
            text.removeSpan(span);
            // Keeps the parts of the span outside the range: removing bold from 2..4 of a bold
            // span over 0..6 leaves bold on 0..2 and 4..6.
            if (s0 < start) {
                text.setSpan(newInline(type), s0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (e0 > end) {
                text.setSpan(newInline(type), end, e0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Spans overlapping the range were removed or trimmed above, so the new span only meets
        // others of its kind at its edges.
        if (on) {
            text.setSpan(newInline(type), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static CharacterStyle newInline(Type type) {
        return type == Type.BOLD ? new BoldSpan() : new LineSpan();
    }

    /**
     * The list kind of the paragraph [paraStart, paraEnd], or null.
     */
    private static Type listTypeAt(Spanned text, int paraStart, int paraEnd) {
        for (ListSpan span : text.getSpans(paraStart, paraEnd, ListSpan.class)) {
            // The bounds are compared inclusively, so a span that reaches either end of the
            // paragraph counts, empty paragraphs included.
            if (text.getSpanStart(span) <= paraEnd && text.getSpanEnd(span) >= paraStart) {
                return span.mOrdered ? Type.ORDEREDLIST : Type.UNORDEREDLIST;
            }
        }
        return null;
    }

    /**
     * 1 plus the number of numbered paragraphs right before the one starting at paraStart.
     */
    private static int orderedNumber(Spanned text, int paraStart) {
        String plain = text.toString();
        int number = 1;
        int start = paraStart;
        while (start > 0) {
            int prevEnd = start - 1;
            // Steps back one paragraph at a time, with prevEnd on the line break before the
            // current one: the third of three numbered lines walks back twice and gets 3.
            int prevStart = plain.lastIndexOf('\n', prevEnd - 1) + 1;
            if (listTypeAt(text, prevStart, prevEnd) != Type.ORDEREDLIST) {
                break;
            }
            number++;
            start = prevStart;
        }
        return number;
    }

    /**
     * Private subclasses let the editor tell its own bold and underline spans from any other
     * StyleSpan or UnderlineSpan when it saves, measures or writes HTML.
     */
    private static class BoldSpan extends StyleSpan {
        BoldSpan() {
            super(Typeface.BOLD);
        }
    }

    private static class LineSpan extends UnderlineSpan {
    }

    /**
     * The source string given to ImageSpan is what getSource() returns and what is written as the
     * img src.
     */
    private static class ImgSpan extends ImageSpan {
        final String mAlt;

        ImgSpan(Drawable drawable, String source, String alt) {
            super(drawable, source);
            mAlt = alt;
        }
    }

    /**
     * Marks list paragraphs: indents them and draws "1." / "•" before each.
     */
    private static class ListSpan implements LeadingMarginSpan {
        /**
         * True draws numbers, false draws bullets; mMargin is the indent in pixels.
         */
        final boolean mOrdered;
        final int mMargin;

        ListSpan(boolean ordered, int margin) {
            mOrdered = ordered;
            mMargin = margin;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return mMargin;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the first line of a paragraph gets a marker; wrapped lines keep just the
            // indent.
            if (!first || !(text instanceof Spanned)) {
                return;
            }
            // start is the first character of this line; since only first lines reach here, it is
            // the paragraph start that orderedNumber counts back from. The numbering is worked out
            // again on every draw.
            String marker = mOrdered ? orderedNumber((Spanned) text, start) + "." : "•";
            Paint.Align oldAlign = p.getTextAlign();
            // The marker is anchored at x on the paragraph's leading side, with the alignment
            // following the text direction; the paint's old alignment is put back afterwards for
            // the text drawn with it.
            p.setTextAlign(dir > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(marker, x, baseline, p);
            p.setTextAlign(oldAlign);
        }
    }
}
