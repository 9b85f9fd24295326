/*
 * Maps a forum post list onto nested types, read as getItem().getList() followed by each post's
 * counts and media. Object fields are null when absent.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Forum post list answer: item.list.
 */
public class TuiJianData {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The numeric fields are primitives, so a missing key reads as 0, not null, and a
             * missing postId cannot be told apart from 0.
             */
            private long postId;
            private String title;
            private int pv;
            private int laudCount;
            private int commentsCount;
            /**
             * Null when the post has no mediaList key. Each MediaListBean carries one url.
             */
            private ArrayList<MediaListBean> mediaList;

            public long getPostId() {
                return postId;
            }

            public String getTitle() {
                return title;
            }

            public int getPv() {
                return pv;
            }

            public int getLaudCount() {
                return laudCount;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public ArrayList<MediaListBean> getMediaList() {
                return mediaList;
            }

            /**
             * Wraps one media URL per element of mediaList.
             */
            public static class MediaListBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
