/*
 * Shows one article at a time in a RecyclerView and renders it as an HTML page in a WebView.
 * setData replaces the list with a single DetailItem and stores the page title and the dimmed
 * state of the next and previous buttons. onBindViewHolder then builds the page: a fixed base
 * stylesheet, then a theme block chosen by the selected theme id, then a font block chosen by the
 * font family id, with both ids read from AdsSettings. The holder's WebView sits in a static
 * field, which lets getWebView and setFontSize reach it outside binding. Button clicks go to
 * separate listener objects that receive this adapter.
 */
package app.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AdsSettings;

import com.drariza.comment_draguer_seduire_femmes.R;

import java.util.ArrayList;
import java.util.List;

import app.model.DetailItem;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData clears this list and adds exactly one item, so the adapter shows either no page or
     * one page.
     */
    public final List<DetailItem> items = new ArrayList<>();
    public final Context context;
    /**
     * Passed to AdsSettings in the constructor together with the context.
     */
    public Activity activity;
    /**
     * Assigned only in setFontSize, from the static holder WebView.
     */
    public WebView activeWebView;
    /**
     * Only checked when the theme id is 0, where it picks the light page for one fixed value and
     * the dark page for any other.
     */
    public int theme;
    /**
     * Font family, text size and theme id are read from here on every bind, so a settings change
     * shows up at the next bind.
     */
    public AdsSettings settings;


    /**
     * Written by setData and read in onBindViewHolder, where true dims the matching button to 0.4
     * alpha.
     */
    public boolean nextDisabled,prevDisabled;
    /**
     * Shown in the holder's title TextView. It is separate from item.title, which goes into the
     * page's h1.
     */
    public String title;
    public Animation animation;



    /**
     * Builds AdsSettings from the same context and activity and loads the buble animation once for
     * this adapter.
     */
    public DetailAdapter(Context context, Activity activity, int theme, boolean runit) {
        this.context = context;
        this.activity = activity;
        this.theme = theme;
        settings = new AdsSettings(context,activity);

        animation = AnimationUtils.loadAnimation(context, R.anim.buble);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent gives the view its layout params, and false leaves it to RecyclerView to
        // attach the view.
        final View view = LayoutInflater.from(context).inflate(R.layout.detail_recycler, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because getItemViewType returns a single type and onCreateViewHolder only
        // creates DetailViewHolder.
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.webView.setBackgroundColor(0x00000000);
        final DetailItem item = items.get(i);
        // Every branch of the chain below assigns fontSize, so it is always set before
        // setDefaultFontSize uses it.
        int fontSize;
        String themeCss = "", fontCss = "";
        // Font ids 1 and 2 also override heading sizes, and any other id gets Nunito Sans with the
        // base heading sizes. For example, h1 is 27px in the base CSS, 26px with Open Sans and
        // 25px with Montserrat, because fontCss comes after the base rules and a later rule with
        // the same selector wins.
        if (settings.getFontFamilyId() == 1) {
            // The (int) cast drops any fractional part of the stored size.
            fontSize = (int) settings.getDetailTextSizeOpenSans(false);
            fontCss = "body { font-family: 'Open Sans', sans-serif;} .h1, h1 {font-size: 26px;}.h2, h2 {font-size: 25px;}.h3, h3 {font-size: 24px;}.h4, h4 {font-size: 23px;}";
        } else if (settings.getFontFamilyId() == 2) {
            fontSize = (int) settings.getDetailTextSizeMontserrat(false);
            fontCss = "body { font-family: 'Montserrat', sans-serif;}.h1, h1 {font-size: 25px;}.h2, h2 {font-size: 24px;}.h3, h3 {font-size: 23px;}.h4, h4 {font-size: 22px;}";
        } else {
            fontSize = (int) settings.getDetailTextSize(false);
            fontCss = "body { font-family: 'Nunito Sans', sans-serif;}";
        }
        // Ids 0 to 6 each pick a block. Any other id leaves themeCss empty, so only the base
        // stylesheet applies, and it sets no body background or text colour.
        if (settings.getSelectedThemeId() == 0) {
            // Default theme: the light style is used only for this primary colour
            if (theme != -13793266) {
                themeCss = "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;} #hrold {border-top: 1px solid #7a6c0985;box-shadow: 1px 1px 5px #4e410478;}hr {border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.5px #7a6c09a6;} blockquote {border-left: 5px solid #beb01145;box-shadow: 0px 1px 4px #423f027a;background-color: #18160054;}#description1 {background-color: #1616161c;box-shadow: 0px 1px 6px #221c017d;}.bigtitle {background-color: #16161630;box-shadow: 0px 1px 6px #1c18007d;}#imgoni2 {box-shadow: 0px 1px 6px #362d007d;}";

            } else {
                themeCss = "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
            }
        } else if (settings.getSelectedThemeId() == 1) {
            themeCss = "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
        } else if (settings.getSelectedThemeId() == 2) {
            themeCss = "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;} hr {border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.5px #7a6c09a6;} #hrold {border-top: 1px solid #7a6c0985;box-shadow: 1px 1px 5px #4e410478;} blockquote {border-left: 5px solid #beb01145;box-shadow: 0px 1px 4px #423f027a;background-color: #18160054;}#description1 {background-color: #1616161c;box-shadow: 0px 1px 6px #221c017d;}.bigtitle {background-color: #2823000f;box-shadow: 0px 1px 6px #1c18007d;}#imgoni2 {box-shadow: 0px 1px 6px #362d007d;}";
        } else if (settings.getSelectedThemeId() == 3) {
            themeCss = "body{background-color: #313131;text-align:left;color: #9BC684;}a:link {text-decoration: none;outline: none; color: #e8503c;}.bigtitle {background-color: #16161630;box-shadow: 0px 1px 6px #031c007d;}hr {border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.3px #2f7a09a6;}#hrold {border-top: 1px solid #357a0985;box-shadow: 1px 1px 5px #134e0478;}#imgoni2 {box-shadow: 0px 1px 6px #1536007d;} blockquote {border-left: 5px solid #4d6b3c94;box-shadow: 0px 1px 4px #13220091;background-color: #06080552;} #description1 {background-color: #1616161c;box-shadow: 0px 1px 6px #0c22017d;background-color: #16161630;}";
        } else if (settings.getSelectedThemeId() == 4) {
            themeCss = "body{background-color: #313131;text-align:left;color: #F1F7FB;}a:link {text-decoration: none;outline: none; color: #e8503c;}.bigtitle {background-color: #16161630;box-shadow: 0px 1px 6px #2424247d;}hr {border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.3px #7c7c7ca6;}#hrold {border-top: 1px solid #67676785;box-shadow: 1px 1px 5px #56565678;}#imgoni2 {box-shadow: 0px 1px 6px #3131317d;} blockquote {border-left: 5px solid #b5b5b561;box-shadow: 0px 1px 4px #4848485c;background-color: #1c1c1c70;} #description1 {background-color: #1616161c;box-shadow: 0px 1px 6px #2222227d;background-color: #16161630;}";
        }else if (settings.getSelectedThemeId() == 5) {
            themeCss = "body{background-color: #EDC0A1;text-align:left;color: #000;}hr {background-color: #58503b17;border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.3px #612700a8;}#hrold {background-color: #58503b17;border-top: 1px solid #61270047;box-shadow: 1px 1px 5px #a94f0678;}blockquote {border-left: 5px solid #7f3a0b85;box-shadow: 0px 1px 4px #5930006e;background-color: #34170045;}#description1 {background-color: #58503b17;}.bigtitle {background-color: #58503b17;}";
        }else if (settings.getSelectedThemeId() == 6) {
            themeCss = "body{background-color: #EDD8A2;text-align:left;color: #191919;}hr {background-color: #6854461a;border-top: 2px double #00000000; box-shadow: 0px 0px 1.9px 1.3px #725d01b5;} #hrold {background-color: #6854461a;border-top: 1px solid #5f4d0047;box-shadow: 1px 1px 5px #322c0330;}blockquote {border-left: 5px solid #5f5200a3;box-shadow: 0px 1px 4px #5949006e;background-color: #342a003b;}#description1 {background-color: #6854461a;}.bigtitle {background-color: #6854461a;}";
        }


        // The listener returns true, which consumes the long press, and long clicks are also
        // switched off. A long press on the page therefore starts no default WebView action.
        viewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        viewHolder.webView.setLongClickable(false);
        // The default font size applies to text with no explicit size, such as p. The h1 to h4
        // rules set px sizes and keep them.
        viewHolder.webView.getSettings().setDefaultFontSize(fontSize);


        final StringBuilder sb = new StringBuilder();
        // The order of styles is base, then themeCss, then fontCss, so theme and font rules
        // override base rules for the same selectors. The body wraps item.content in a pre-wrap
        // div, so its line breaks and runs of spaces show as written.
        StringBuilder html = sb.append("<!DOCTYPE html>")
                .append("<html lang=\"en\" >")
                .append("<head>")
                .append("<meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\">")
                .append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<link href=\"css/myfont.css\" rel=stylesheet>")
                .append("<style>")
                .append(":after,:before { -webkit-box-sizing:border-box; -moz-box-sizing:border-box;box-sizing:border-box}" + "html {font-family: sans-serif;-webkit-text-size-adjust: 100%;}" + "body { margin: auto;width: 98%;font-weight: 400;text-rendering: optimizeLegibility;line-height: 140%; word-break: break-word;} iframe{width:100%;}video{width:100%;}" + "#imgoni2 {width: 100%; max-height: 500px; border-radius: 20px 20px 2px 2px;box-shadow: 0px 1px 6px #1616167d; max-width: 1024px; }" + "#description1 {display: inline-block;background-color: #5e5c5c24; border-radius: 3px 3px 20px 20px;box-shadow: 0px 1px 6px #1616167d;padding: 2px 2px 2px 2px;margin-bottom: 8px; }" + "p{font-weight: 400;}blockquote{padding: 10px 10px;margin: 12px 4px 16px 8px;font-weight: 600;border-left: 5px solid #525151b8;box-shadow: 0px 1px 4px #6464646e;border-radius: 8px;background-color: #33333345;}ul, ol {margin-top: 2px;margin-bottom: 4px;}" + "#hrold {margin-top: 15px;margin-bottom: 15px;border: 0;border-top: 1px solid #8b8a8a85;box-sizing: content-box;height: 0;overflow: visible;box-shadow: 1px 1px 5px #12121278;}" + "hr {margin-top: 45px;margin-bottom: 45px;border: 0;border-top: 2px double #00000000;box-sizing: content-box;height: 0;overflow: visible;box-shadow: 0px 0px 1.9px 1.5px #000000a6; } " + "   " + " .h1, h1 {font-family: inherit;font-size: 27px;line-height: 120%;font-weight: 700;margin-top: 20px;marginbottom: 16px;color: inherit;padding: 8px 8px;}" + ".h2, h2 {font-size: 26px;font-family: inherit;font-weight: 700;margin-top: 20px;margin-bottom: 20px;color: inherit;line-height: 126%;padding: 6px 6px; }" + ".h3, h3 {font-family: inherit;font-size: 25px;font-weight: 600;margin-top: 20px;margin-bottom: 16px;color: inherit; line-height: 130%;padding: 4px 4px;}" + ".h4, h4 {font-family: inherit;font-size: 24px;font-weight: 600;margin-top: 15px;margin-bottom: 15px;color: inherit;line-height: 134%;padding: 2px 2px;}" + "p {font-family: inherit;font-weight: 400;margin: 10px 0px 10px 0px;color: inherit;line-height: 140%;padding: 1px 1px;}" + ".bigtitle {color: inherit;background-color: #5e5c5c24;border-radius: 20px 20px 2px 2px;box-shadow: 0px 1px 6px #1616167d;padding: 2px 6px 2px 6px;margin-top: 4px;}").append("")
                .append(themeCss)
                .append(fontCss)
                .append("</style>")
                .append("</head>")
                .append("<body>" +
                        "<div class=\"bigtitle\">"+ "<h1>"+item.title+"</h1>"+"</div>"+"<hr id=hrold><div style=\"white-space:pre-wrap;display: block;\">")
                .append("<span id=\"description1\">")
                .append(item.content)
                .append("</span>").append("</div>")
                .append("</body>").append("</html>");

        // With the asset base URL, the relative link css/myfont.css loads from the app's assets
        // folder. The null history URL records no page-specific entry.
        viewHolder.webView.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "UTF-8", null);


        // New listener objects are made on each bind. Every listener gets this adapter, and the
        // next and previous ones also get the holder.
        viewHolder.nextButton.setOnClickListener(new DetailCardClickListener(this, viewHolder));
        viewHolder.prevButton.setOnClickListener(new DetailTitleClickListener(this, viewHolder));
        viewHolder.upButton.setOnClickListener(new DetailScrollResetClickListener(this));
        viewHolder.homeButton.setOnClickListener(new DetailAdClickListener(this));
        viewHolder.shareButton.setOnClickListener(new ShareDialogClickListener(this));
        viewHolder.titleView.setText(title);
        // Only the look changes here; the click listener stays attached. Alpha is lowered but
        // only after a reset to 1, so a reused holder does not keep an earlier dimmed state.
        viewHolder.prevButton.setAlpha(1f);
        viewHolder.nextButton.setAlpha(1f);
        if (prevDisabled) {
            viewHolder.prevButton.setAlpha(0.4f);
        }
        if (nextDisabled) {
            viewHolder.nextButton.setAlpha(0.4f);
        }
    }

    @Override
    public int getItemCount() {
        // setData keeps at most one item, so this is 0 or 1.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so onCreateViewHolder can ignore viewType.
        return 0;
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * webView is static, so each holder's constructor overwrites it. It always holds the
         * WebView of the most recently created holder, and viewHolder.webView in onBindViewHolder
         * reads this same field.
         */
        @SuppressLint("StaticFieldLeak")
        public static WebView webView;
        public LinearLayout nextButton, prevButton, upButton, homeButton, shareButton;
        public TextView titleView;

        /**
         * Looks up every child view by id once, at creation, so binding only fills them in.
         */
        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webviewd1);
            shareButton = itemView.findViewById(R.id.btn_partaager);
            titleView = itemView.findViewById(R.id.textdetail2);
            prevButton = itemView.findViewById(R.id.cardprev);
            nextButton = itemView.findViewById(R.id.cardnext);
            homeButton = itemView.findViewById(R.id.cardhome);
            upButton = itemView.findViewById(R.id.cardhaut);
        }
    }

    /**
     * Returns the static holder WebView, which is null until the first holder is created.
     */
    public WebView getWebView() {
        if (DetailViewHolder.webView != null) {
            return DetailViewHolder.webView;
        } else {
            return null;
        }
    }

    /**
     * Replaces any earlier item with this one and stores the flags and title that onBindViewHolder
     * reads. For example, Next true and Prev false dims only the next button.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(DetailItem items, boolean Next, boolean Prev, String title) {
        this.items.clear();
        this.items.add(items);
        notifyDataSetChanged();
        nextDisabled = Next;
        prevDisabled = Prev;
        this.title = title;
    }

    /**
     * Changes the default text size of the live WebView without rebuilding the page. The call
     * needs a holder to exist first, because a null webView throws here. The next bind resets the
     * size from settings.
     */
    public void setFontSize(int fontSize) {
        activeWebView = DetailViewHolder.webView;
        activeWebView.getSettings().setDefaultFontSize(fontSize);
    }

}
