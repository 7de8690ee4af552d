/*
 * Fetches a feed with HTTP GET on a worker thread and streams it through an XmlPullParser, turning
 * the channel header and each item into HaberModel entries. The parser keeps the latest text node
 * and assigns it to title, description, pubDate or link when that tag closes. An item's values are
 * stored when its end tag arrives. The worker appends to postList without locking, so the list
 * should be read only after parsingComplete has dropped to false.
 */
package com.calrefen.bebektakibi.siniflar.rss;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an RSS feed on its own thread and pulls the channel's title, description, pubDate and
 * link into postList, then each item's. parsingComplete stays true while the work runs and turns
 * false when it ends, whether the download and parse succeeded or failed.
 */
public class PullParseXML {
    private String urlString;
    private Context context;
    /**
     * Written by the worker thread and read by whoever calls getPostList. ArrayList gives no
     * synchronization of its own.
     */
    private List<HaberModel> postList = new ArrayList<>();
    /**
     * The flag is volatile so that the worker's final write is seen by threads polling it. Its
     * meaning is inverted from its name: true means still working.
     */
    public volatile boolean parsingComplete = true;

    public PullParseXML(String url, Context context) {
        this.urlString = url;
        this.context = context;
    }

    public List<HaberModel> getPostList() {
        return postList;
    }

    private void parseXMLAndStoreIt(XmlPullParser myParser) throws Exception {
        // text holds the most recent TEXT event. An END_TAG takes whatever text came just before
        // it.
        String text = null;
        String title = null, answer = null, pubDate = null, link = null;
        int event = myParser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // getName is read for every event, but it is only dereferenced in the START_TAG and
            // END_TAG branches, where a tag name exists.
            String name = myParser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if (name.equals("item")) {
                        // the channel's own entry comes first, before its items
                        addChannelEntry(title, answer, pubDate, link);
                        // The values are reset at every item start, so an item lacking, say,
                        // pubDate gets null rather than the channel's or the previous item's
                        // value.
                        title = answer = pubDate = link = null;
                    }
                    break;
                case XmlPullParser.TEXT:
                    text = myParser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    if (name.equals("title")) {
                        title = text;
                    } else if (name.equals("description")) {
                        answer = text;
                    } else if (name.equals("pubDate")) {
                        pubDate = text;
                    } else if (name.equals("link")) {
                        link = text;
                    } else if (name.equals("item")) {
                        // The item's pubDate is passed in the imageUrl slot of HaberModel.
                        postList.add(new HaberModel(title, answer, pubDate, link));
                    } else if (name.equals("channel")) {
                        // This covers a feed with zero items: the list is still empty, so the
                        // channel header is added here. With items present, the header was already
                        // added at the first item and this call adds nothing.
                        addChannelEntry(title, answer, pubDate, link);
                    }
                    break;
            }
            // Malformed XML makes next() throw. The exception reaches downloadXML's catch, and
            // postList keeps the entries added so far.
            event = myParser.next();
        }
    }

    private void addChannelEntry(String title, String answer, String pubDate, String link) {
        // Both call sites go through this guard, so at most one channel entry exists, and it sits
        // at index 0.
        if (postList.isEmpty()) {
            postList.add(new HaberModel(title, answer, pubDate, link));
        }
    }

    public void downloadXML() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream stream = null;
                try {
                    URL url = new URL(urlString);
                    conn = (HttpURLConnection) url.openConnection();
                    // Read timeout is 10 s and connect timeout 15 s. A stalled server ends in an
                    // exception, and the finally block still clears the flag.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.connect();
                    stream = conn.getInputStream();

                    XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
                    XmlPullParser myparser = xmlFactoryObject.newPullParser();
                    myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    // A null encoding lets the parser detect the encoding from the stream itself.
                    myparser.setInput(stream, null);
                    parseXMLAndStoreIt(myparser);
                    stream.close();
                } catch (Exception e) {
                    // no feed: postList stays as far as it got
                } finally {
                    // the caller waits on this flag, so it is cleared on failure too
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // The flag is cleared last, after the stream and connection are released, so a
                    // waiting caller never sees completion while cleanup is still pending.
                    parsingComplete = false;
                }
            }
        });
        // Returns at once, and completion is signalled only through parsingComplete. Each call
        // starts a new thread that appends to the same postList.
        thread.start();
    }
}
