/*
 * Inflates quote_view with no parent and exposes its containers by id, with the root itself as the
 * full-screen view. QuotesController reads these getters to wire buttons and fill in text. Apart
 * from the root, every getter searches beneath it on each call.
 */
package app.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;

/** The binding of layout quote_view: the quotes page's containers. */
public class QuoteViewHolder {
    private final RelativeLayout root;

    public QuoteViewHolder(Context context) {
        // With a null parent, the layout root's own layout parameters are not applied, so whoever
        // adds this root must supply them.
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.quote_view, null);
    }

    public RelativeLayout getQuotesFullScreenBV() {
        // Returns the root itself rather than a searched child.
        return root;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return root.findViewById(R.id.quoteHeadingBV);
    }

    public RelativeLayout getAuthorImageBV() {
        return root.findViewById(R.id.authorImageBV);
    }

    public RelativeLayout getQuoteDataBV() {
        return root.findViewById(R.id.quoteDataBV);
    }

    public RelativeLayout getAuthorNameBV() {
        return root.findViewById(R.id.authorNameBV);
    }

    public RelativeLayout getShareButtonBV() {
        return root.findViewById(R.id.shareButtonBV);
    }

    public RelativeLayout getCopyButtonBV() {
        return root.findViewById(R.id.copyButtonBV);
    }

    public RelativeLayout getPreviousButtonBV() {
        return root.findViewById(R.id.previousButtonBV);
    }

    public RelativeLayout getNextButtonBV() {
        return root.findViewById(R.id.nextButtonBV);
    }
}
