/*
 * Fills placeholder tokens in string templates with click data from a CoordinateInfo: down and up
 * coordinates, click time, width and height.
 */
package app.util2;

import ad.click.CoordinateInfo;

import crypto.StringDecoder;

import java.util.ArrayList;

public class TemplateUtils {
    private static final String downXToken = StringDecoder.decode("");
    private static final String downYToken = StringDecoder.decode("");
    private static final String upXToken = StringDecoder.decode("");
    private static final String upYToken = StringDecoder.decode("");
    private static final String clickTimeToken = StringDecoder.decode("");
    private static final String widthToken = StringDecoder.decode("");
    private static final String heightToken = StringDecoder.decode("");
    /**
     * Returns null for a null or empty list or a null info. Otherwise it returns a new list in the
     * same order, with every occurrence of each of the seven tokens replaced. For example, a
     * template containing the down-X token twice gets info.getDownX() in both places. The
     * replacements run in sequence, so a value that itself contains a later token would be
     * replaced too.
     */
    public static ArrayList fillTemplates(ArrayList<String > templates, CoordinateInfo info) {
        if(templates == null || info == null || templates.size() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for(String template : templates) {
            list.add(template.replace(downXToken, info.getDownX())
                    .replace(downYToken, info.getDownY())
                    .replace(upXToken, info.getUpX())
                    .replace(upYToken, info.getUpY())
                    .replace(clickTimeToken, info.getClickTime())
                    .replace(widthToken, info.getWidth())
                    .replace(heightToken, info.getHeight()));
        }
        return list;
    }
}
