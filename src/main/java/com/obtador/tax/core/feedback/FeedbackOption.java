/*
 * Holds one dislike reason with its id, display name and child reasons, and parses a tree of them
 * from a JSON array string.
 */
package com.obtador.tax.core.feedback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackOption {
    private String id;
    private String name;
    private List<FeedbackOption> options;

    private FeedbackOption(){
    }

    public String getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public List<FeedbackOption> getOptions() {
        return options;
    }

    /**
     * Each element's options value is read back as a string and parsed recursively. A missing key
     * reads as an empty string, which fails to parse and yields null, marking a leaf, while []
     * gives an empty list. Any failure, including a non-object element, makes the whole call
     * return null; for example, [{"id":"1","name":"a"},5] gives null.
     */
    public static List<FeedbackOption> parseList(String optionsStr) {
        try {
            List<FeedbackOption> list = new ArrayList<FeedbackOption>();
            JSONArray jsonArray = new JSONArray(optionsStr);
            FeedbackOption option;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                option = new FeedbackOption();
                option.id = jsonObject.optString("id");
                option.name = jsonObject.optString("name");
                option.options = parseList(jsonObject.optString("options"));
                list.add(option);
            }
            return list;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }


}
