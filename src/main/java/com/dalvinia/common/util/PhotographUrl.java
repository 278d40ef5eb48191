/*
 * Builds the request URLs for the small-photography pages: recommendations, channels, video
 * watching, comments, praise, collect and subscribe. Each static method appends a fixed action
 * path, plus any query parameters, to the base address held in DEVELOPMENT_HTTP_DOMAIN, so
 * changing that constant retargets every URL at once.
 */
package com.dalvinia.common.util;

import com.dalvinia.common.model.UserModel;

public class PhotographUrl {
	/**
	 * Ends with a slash because every path below is appended without a leading one.
	 */
	private static final String DEVELOPMENT_HTTP_DOMAIN = "http://test.server.example:8080/zwyl/"; //测试服务器
    private static final String TEST_HTTP_DOMAIN = "http://test.server.example:8080/zwyl"; //测试服务器

    public static String getRecommendUrl(){
        // The query sizes are fixed, one daily item and four each of hot and new, and callers
        // cannot change them.
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/recommend/recommendPage.action?daySize=1&hotSize=4&newSize=4";
    }

    public static String getChannerPage(){
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/channelPage.action";
    }

    public static String getChannelOperationUrl(int cId, int sort){
        // Both ints are concatenated as decimal text, e.g. cId=3, sort=1 gives
        // screenOperate.action?channelId=3&vSort=1.
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/screenOperate.action?channelId="+cId+"&vSort="+sort;
    }

    public static String getWatchVideoUrl(int videoId){
        // The user id is read from the UserModel singleton each time this is called, so the URL
        // reflects whoever is logged in at that moment.
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/watchVideo.action?videoId="+videoId+"&userId="+UserModel.getUserModel().getUserId();
    }

    public static String getCommentsUrl(int videoId){
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/getVideoComments.action?videoId="+videoId;
    }

    public static String getCommitCommentUrl(){
        // This and the three URLs below carry no query string, so any parameters must travel in
        // the caller's request.
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/commentVideo.action";
    }

    public static String getClickPraiseUrl(){
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/clickPraise.action";
    }

    public static String getCollectVideoUrl(){
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/collectVideo.action";
    }

    public static String getSubscribeVideoUrl(){
        return DEVELOPMENT_HTTP_DOMAIN+"smallPhotography/channel/subscribeVideo.action";
    }
}
