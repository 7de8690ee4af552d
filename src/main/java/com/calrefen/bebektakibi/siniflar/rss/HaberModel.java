/*
 * Holder for one parsed feed entry's four strings. They are set only through the constructor and
 * read through the getters. Any of them is null when the feed entry had no element of that kind,
 * since the parser starts each value as null.
 */
package com.calrefen.bebektakibi.siniflar.rss;

/**
 * One feed item. imageUrl holds the item's pubDate text, as HaberAdapter reads it.
 */
public class HaberModel {
    private String title;
    private String answer;
    private String imageUrl;
    private String link;

    public HaberModel(String title, String answer, String imageUrl, String link) {
        this.title = title;
        this.answer = answer;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
