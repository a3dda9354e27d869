/*
 * Builds and sends the app's requests to its backend API. Each static method creates one request,
 * sends it, and delivers the reply through an ApiCallback typed to the matching result model;
 * nothing is returned. Read calls follow one order: create an ApiRequest from an endpoint name and
 * GlobalStrings.requestFrom, add parameters ending with a "t" timestamp, call buildQuery, wrap
 * getQueryUrl in a ResultResponse, attach it with setRequest, then call execute. Write calls pass
 * 1 as the first constructor argument, skip buildQuery, and give getUrl and getParams to a
 * PostRequest instead. refreshWeChatToken alone skips ApiRequest and puts a Volley StringRequest
 * straight onto the shared queue. The class keeps no mutable state, and every call builds its own
 * request, URL and response handler.
 */
package com.drarario.daily.api;

import com.android.volley.toolbox.StringRequest;
import com.drarario.daily.GlobalStrings;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.request.ApiRequest;
import com.drarario.daily.api.request.RequestQueueHolder;
import com.drarario.daily.api.request.PostRequest;
import com.drarario.daily.api.request.ResultResponse;
import com.drarario.daily.api.model.ActiveResult;
import com.drarario.daily.api.model.ActivesResult;
import com.drarario.daily.api.model.AppResult;
import com.drarario.daily.api.model.BannersResult;
import com.drarario.daily.api.model.BooleanResult;
import com.drarario.daily.api.model.BranchAppConfigRequestResult;
import com.drarario.daily.api.model.CommentsResult;
import com.drarario.daily.api.model.ExpExchangeResult;
import com.drarario.daily.api.model.FrameSetsResult;
import com.drarario.daily.api.model.FramesResult;
import com.drarario.daily.api.model.FreePackageSetResult;
import com.drarario.daily.api.model.LoginResult;
import com.drarario.daily.api.model.MaterialPackageDetailResult;
import com.drarario.daily.api.model.MaterialPackageSetsResult;
import com.drarario.daily.api.model.MaterialsResult;
import com.drarario.daily.api.model.MessageStatResult;
import com.drarario.daily.api.model.MessagesResult;
import com.drarario.daily.api.model.OptionResult;
import com.drarario.daily.api.model.PasterSetsResult;
import com.drarario.daily.api.model.PastersResult;
import com.drarario.daily.api.model.PicturesResult;
import com.drarario.daily.api.model.PostDeleteResult;
import com.drarario.daily.api.model.PostMetasResult;
import com.drarario.daily.api.model.PostResult;
import com.drarario.daily.api.model.PostsLikeResult;
import com.drarario.daily.api.model.PostsResult;
import com.drarario.daily.api.model.QiniuTokenResult;
import com.drarario.daily.api.model.RecommendPackagesResult;
import com.drarario.daily.api.model.SearchResult;
import com.drarario.daily.api.model.TagsResult;
import com.drarario.daily.api.model.TopicResult;
import com.drarario.daily.api.model.TopicsResult;
import com.drarario.daily.api.model.UserResult;
import com.drarario.daily.api.model.UsersResult;
import com.drarario.daily.api.model.WeChatOauth;
import com.drarario.daily.util.AppInfo;
import com.drarario.daily.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 接口请求接口
 *
 */
public class ApiRequests {
    /**
     * The TYPE_ and SOURCE_ constants hold the same text in pairs, so a TYPE_ value equals its
     * SOURCE_ twin under equals; keep the pairs in step if either side changes.
     */
    public final static String TYPE_USER = "user";
    public final static String TYPE_TAG = "tag";

    public final static String SOURCE_USER = "user";
    public final static String SOURCE_TAG = "tag";

    public final static String SHARE_POST = "share_post";

    public final static String FROM_MAJOR = "from_major";
    public final static String FROM_CAMERA  = "from_camera";
    public final static String FROM_INFO = "from_info";

    public final static String HOME_TAB = "shouye";

    /**
     * 贴纸分类
     * @param callback
     */
    public static void getFrameSets(ApiCallback<FrameSetsResult> callback) {
        // Sends no input besides the timestamp, so the query carries only "t". The request, its
        // URL and its response handler are created fresh on each call, so two calls running at the
        // same time share nothing.
        final ApiRequest<FrameSetsResult> request = new ApiRequest<FrameSetsResult>("frameset", GlobalStrings.requestFrom);
        // Every ApiRequest-based method in this class reads "t" from the request's own
        // getTimestamp and adds it as the last parameter, before the query or the POST parameter
        // set is used.
        request.addParam("t", request.getTimestamp());
        // In the GET methods, buildQuery comes only after every addParam call, and getQueryUrl is
        // read only after buildQuery. The URL passed on is therefore taken once all parameters are
        // in place.
        request.buildQuery();
        // ResultResponse gets the query URL, a new FrameSetsResult as the model for the reply, and
        // the caller's callback. The outcome reaches the caller only through that callback.
        request.setRequest(new ResultResponse(request.getQueryUrl(), new FrameSetsResult(), callback));
        // Every method here attaches its request with setRequest before it calls execute; keep
        // that order when adding new calls.
        request.execute();
    }

    /**
     * Same GET shape as getFrameSets, plus the user token under "s". The token is passed to
     * addParam as given, with no check here.
     */
    public static void getMaterialPackageSets(String token, ApiCallback<MaterialPackageSetsResult> callback) {
        final ApiRequest<MaterialPackageSetsResult> request = new ApiRequest<MaterialPackageSetsResult>("packagelist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MaterialPackageSetsResult(), callback));
        request.execute();
    }

    /**
     * Sends the installed app version from AppInfo.getVersion as "v" to the "cameraapp" endpoint
     * and reads the reply into BranchAppConfigRequestResult.
     */
    public static void getBranchAppConfig(ApiCallback<BranchAppConfigRequestResult> callback) {
        final ApiRequest<BranchAppConfigRequestResult> request = new ApiRequest<BranchAppConfigRequestResult>("cameraapp", GlobalStrings.requestFrom);
        request.addParam("v", AppInfo.getVersion());
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new BranchAppConfigRequestResult(), callback));
        request.execute();
    }

    /**
     * Uses the same endpoint name and the same "v" and "t" parameters as getBranchAppConfig. Only
     * the result object handed to ResultResponse differs, so the reply is read into
     * FreePackageSetResult instead.
     */
    public static void getFreePackageSets(ApiCallback<FreePackageSetResult> callback) {
        final ApiRequest<FreePackageSetResult> request = new ApiRequest<FreePackageSetResult>("cameraapp", GlobalStrings.requestFrom);
        request.addParam("v", AppInfo.getVersion());
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new FreePackageSetResult(), callback));
        request.execute();
    }

    /**
     * A GET with no parameters, like getFrameSets, against the "packagehot" endpoint, read into
     * RecommendPackagesResult.
     */
    public static void getRecommendPackages(ApiCallback<RecommendPackagesResult> callback) {
        final ApiRequest<RecommendPackagesResult> request = new ApiRequest<RecommendPackagesResult>("packagehot", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new RecommendPackagesResult(), callback));
        request.execute();
    }

    /**
     * Looks up one package by a string id, sent beside the token. The id goes out exactly as the
     * caller formatted it.
     */
    public static void getMaterialPackageDetail(String token, String id, ApiCallback<MaterialPackageDetailResult> callback) {
        final ApiRequest<MaterialPackageDetailResult> request = new ApiRequest<MaterialPackageDetailResult>("packagedetail", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("id", id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MaterialPackageDetailResult(), callback));
        request.execute();
    }

    /**
     * Matches getMaterialPackageDetail parameter for parameter and reuses
     * MaterialPackageDetailResult as the reply model; only the endpoint name differs.
     */
    public static void getTextboxDetail(String token, String id, ApiCallback<MaterialPackageDetailResult> callback) {
        final ApiRequest<MaterialPackageDetailResult> request = new ApiRequest<MaterialPackageDetailResult>("textboxdetail", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("id", id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MaterialPackageDetailResult(), callback));
        request.execute();
    }

    /**
     * setId is a long sent as "set_id". getPasters sends the same token and set id pair to a
     * different endpoint.
     */
    public static void getFrames(String token, long setId, ApiCallback<FramesResult> callback) {
        final ApiRequest<FramesResult> request = new ApiRequest<FramesResult>("framelist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("set_id", setId);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new FramesResult(), callback));
        request.execute();
    }

    /**
     * 动图分类
     * @param callback
     */
    public static void getPasterSets(ApiCallback<PasterSetsResult> callback) {
        // The same parameterless form as getFrameSets; the two differ only in endpoint and result
        // model.
        final ApiRequest<PasterSetsResult> request = new ApiRequest<PasterSetsResult>("pasterset", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PasterSetsResult(), callback));
        request.execute();
    }

    /**
     * 动图列表
     * @param callback
     */
    public static void getPasters(String token, long setId, ApiCallback<PastersResult> callback) {
        // Unlike getPasterSets, this call carries the token in "s" and the chosen set id, so the
        // list asked for belongs to one set.
        final ApiRequest<PastersResult> request = new ApiRequest<PastersResult>("pasterlist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("set_id", setId);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PastersResult(), callback));
        request.execute();
    }

    /**
     * framesString goes out under "ids" unchanged. Nothing here splits, checks or encodes it, so
     * the caller supplies the id list already joined. getPostMetas shows the comma join this class
     * uses elsewhere.
     */
    public static void getMaterials(String token, String framesString, ApiCallback<MaterialsResult> callback) {
        final ApiRequest<MaterialsResult> request = new ApiRequest<MaterialsResult>("frameinfo", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("ids", framesString);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MaterialsResult(), callback));
        request.execute();
    }

    /**
     * 首页标签
     *
     * @param callback
     */
    public static void getHomeCategories(ApiCallback<TagsResult> callback) {
        // Only the timestamp is sent; the reply is read into TagsResult.
        final ApiRequest<TagsResult> request = new ApiRequest<TagsResult>("homecategorys", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new TagsResult(), callback));
        request.execute();
    }

    /**
     * 标签置顶
     *
     * @param callback
     */
    public static void getTopPosts(long tag_id, ApiCallback<PostsResult> callback) {
        // No "s" token is added here, so the pinned posts for tag_id are requested without the
        // user's token. The reply reuses PostsResult, like the other post lists.
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("zhiding", GlobalStrings.requestFrom);
        request.addParam("tag_id", tag_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * 首页列表接口
     *
     * @param callback
     */
    public static void getHomePosts(String token, long head_id, long tail_id, ApiCallback<PostsResult> callback) {
        // head_id and tail_id are both sent on every call, whatever their values. This method
        // applies no rule to them, so how they bound the page is up to the caller and the server.
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("homeposts", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("head_id", head_id);
        request.addParam("tail_id", tail_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * 标签接口
     *
     * @param callback
     */
    public static void getTagPosts(String token, long tag_id, long head_id, long tail_id, ApiCallback<PostsResult> callback) {
        // Uses the same paging pair as getHomePosts, narrowed by tag_id. A zero or negative tag_id
        // is sent as a number here, whereas getRecommendPosts turns a non-positive tag_id into an
        // empty string.
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("tagposts", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("tag_id", tag_id);
        request.addParam("head_id", head_id);
        request.addParam("tail_id", tail_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * 活动接口
     *
     * @param callback
     */
    public static void getActivityPosts(String token, long activity_id, long head_id, long tail_id, ApiCallback<PostsResult> callback) {
        // Same paging pair as getHomePosts, narrowed by activity_id under its own key
        // "activity_id".
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("activityposts", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("activity_id", activity_id);
        request.addParam("head_id", head_id);
        request.addParam("tail_id", tail_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * Besides the token, this call sends the device id from DeviceUtils as "device_code", so the
     * request carries a device identity as well as a user one.
     */
    public static void getRecommendPosts(String token, long tag_id, int new_list, int list_count, ApiCallback<PostsResult> callback) {
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("recommend", GlobalStrings.requestFrom);
        request.addParam("s", token);
        // A positive tag_id is sent as its decimal text and anything else as an empty string, so
        // the key is present on every call. For example, tag_id 42 sends "42", while tag_id 0 or
        // -1 sends "". Other methods add ids as longs instead.
        request.addParam("tag_id", tag_id > 0 ? tag_id+"" : "");
        // new_list and list_count are forwarded as ints under "new" and "list_count", with no
        // range check here.
        request.addParam("new", new_list);
        request.addParam("device_code", DeviceUtils.getDeviceId());
        request.addParam("list_count", list_count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * 轮播图
     *
     * @param type
     * @param callback
     */
    public static void getBanners(String type, ApiCallback<BannersResult> callback) {
        // type is forwarded unchanged and chooses which banners the "lunbo" endpoint returns. No
        // token is sent.
        final ApiRequest<BannersResult> request = new ApiRequest<BannersResult>("lunbo", GlobalStrings.requestFrom);
        request.addParam("type", type);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new BannersResult(), callback));
        request.execute();
    }

    /**
     * 活动列表
     *
     * @param token
     * @param callback
     */
    public static void getActivities(String token, ApiCallback<ActivesResult> callback) {
        // Sends only the token and the timestamp; the reply is read into ActivesResult.
        final ApiRequest<ActivesResult> request = new ApiRequest<ActivesResult>("activitylist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new ActivesResult(), callback));
        request.execute();
    }

    /**
     * 活动详情
     *
     * @param token
     * @param callback
     */
    public static void getActivityInfo(String token, long activity_id, ApiCallback<ActiveResult> callback) {
        // activity_id is sent under the plain key "id", not "activity_id" as in getActivityPosts
        // and createPost.
        final ApiRequest<ActiveResult> request = new ApiRequest<ActiveResult>("activityinfo", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("id", activity_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new ActiveResult(), callback));
        request.execute();
    }

    /**
     * 热门活动
     *
     * @param token
     * @param callback
     */
    public static void getHotActivities(String token, ApiCallback<ActivesResult> callback) {
        // Same token-only form as getActivities, with the same ActivesResult reply model. Only the
        // endpoint name separates the two lists.
        final ApiRequest<ActivesResult> request = new ApiRequest<ActivesResult>("activityhot", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new ActivesResult(), callback));
        request.execute();
    }

    /**
     * 用户Post列表
     *
     * @param token
     * @param callback
     */
    public static void getUserPosts(String token, long uid, long head_id, long tail_id, ApiCallback<PostsResult> callback) {
        // uid selects whose posts to list; paging uses the same head_id and tail_id pair as
        // getHomePosts.
        final ApiRequest<PostsResult> request = new ApiRequest<PostsResult>("userposts", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("uid", uid);
        request.addParam("head_id", head_id);
        request.addParam("tail_id", tail_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsResult(), callback));
        request.execute();
    }

    /**
     * Post详情
     *
     * @param token
     * @param callback
     */
    public static void getPostDetail(String token, long post_id, ApiCallback<PostResult> callback) {
        // Fetches one post by post_id. The reply model is the singular PostResult, not the
        // PostsResult used by the list calls.
        final ApiRequest<PostResult> request = new ApiRequest<PostResult>("postdetail", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostResult(), callback));
        request.execute();
    }

    /**
     * Post 图列表
     */
    public static void getPostPictures(String token, long id, ApiCallback<PicturesResult> callback) {
        // The post is named by the key "id" rather than "post_id", and the reply is read into
        // PicturesResult.
        final ApiRequest<PicturesResult> request = new ApiRequest<PicturesResult>("postimages", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("id", id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PicturesResult(), callback));
        request.execute();
    }

    /**
     * @param token
     * @param postIds
     * @param callback
     */
    public static void getPostMetas(String token, ArrayList<Long> postIds, ApiCallback<PostMetasResult> callback) {
        // Asks for metadata on several posts in one GET by joining their ids into a single
        // "post_ids" string.
        final ApiRequest<PostMetasResult> request = new ApiRequest<PostMetasResult>("postmeta", GlobalStrings.requestFrom);
        String postIdsString = "";
        StringBuilder sb = new StringBuilder();
        // Each id is appended followed by a comma, so [3, 17, 250] builds "3,17,250," before the
        // trim below. postIds must be non-null and hold no null elements, since the loop walks it
        // and calls longValue on each one.
        for (Long pi : postIds) {
            sb.append(pi.longValue()).append(",");
        }
        postIdsString = sb.toString();
        // Removes the single trailing comma, turning "3,17,250," into "3,17,250". The length check
        // stops an empty list from reaching substring with an end of -1; in that case "post_ids"
        // is sent as "".
        if (postIdsString.length() > 0) {
            postIdsString = postIdsString.substring(0, postIdsString.length() - 1);
        }

        request.addParam("s", token);
        request.addParam("post_ids", postIdsString);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostMetasResult(), callback));
        request.execute();
    }

    /**
     * 发布Post
     *
     * @param callback
     */
    public static void createPost(String token, long activity_id, String img, String desc, String frame,
                                  int width, int height, ApiCallback<BooleanResult> callback) {
        // 1 为 POST 请求
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "create", GlobalStrings.requestFrom);
        // The POST form starts here: parameters are added as usual, but buildQuery is never
        // called, and the base URL and parameter set go to PostRequest separately.
        request.addParam("s", token);
        request.addParam("activity_id", activity_id);
        request.addParam("img", img);
        request.addParam("desc", desc);
        request.addParam("frame", frame);
        // width and height are ints sent with no range check. img, desc and frame are strings
        // forwarded exactly as given.
        request.addParam("width", width);
        request.addParam("height", height);
        // The timestamp is added before getParams is read on the next line, so it is part of what
        // PostRequest receives.
        request.addParam("t", request.getTimestamp());
        // Built from getUrl rather than getQueryUrl, since no query was built for this request.
        // The result object and callback play the same roles as in the GET methods.
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(), new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 删除Post
     *
     * @param token
     * @param post_id
     * @param callback
     */
    public static void deletePost(String token, long post_id, ApiCallback<PostDeleteResult> callback) {
        // A POST like createPost, but the reply is read into PostDeleteResult rather than
        // BooleanResult.
        final ApiRequest<PostDeleteResult> request = new ApiRequest<PostDeleteResult>(1, "del", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new PostDeleteResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 喜欢的Post列表
     *
     * @param callback
     */
    public static void getLikedPosts(long uid, int page, int count, ApiCallback<PostsLikeResult> callback) {
        // Pages by page number and count instead of head and tail ids, and sends no token, so the
        // list is chosen by uid alone.
        final ApiRequest<PostsLikeResult> request = new ApiRequest<PostsLikeResult>("likelist", GlobalStrings.requestFrom);
        request.addParam("uid", uid);
        request.addParam("page", page);
        request.addParam("count", count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new PostsLikeResult(), callback));
        request.execute();
    }

    /**
     * 喜欢Post
     *
     * @param token
     * @param post_id
     * @param callback
     */
    public static void likePost(String token, long post_id, ApiCallback<BooleanResult> callback) {
        // POST with the token and post_id. unlikePost sends the same parameters to "unlike" and
        // reads the same BooleanResult.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "like", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("t", request.getTimestamp());

        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 不喜欢Post
     *
     * @param token
     * @param post_id
     * @param callback
     */
    public static void unlikePost(String token, long post_id, ApiCallback<BooleanResult> callback) {
        // Differs from likePost only in the endpoint name, so both toggles share one reply model
        // and one parameter set.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "unlike", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 关注话题或用户
     *
     * @param token
     * @param type
     * @param id
     * @param callback
     */
    public static void followUser(String token, String type, long id, ApiCallback<BooleanResult> callback) {
        // type is forwarded unchanged beside id, so the server reads id according to type. Nothing
        // here checks type against a known value.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "follow", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("type", type);
        request.addParam("id", id);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 取关话题或用户
     *
     * @param token
     * @param type
     * @param id
     * @param callback
     */
    public static void unfollowUser(String token, String type, long id, ApiCallback<BooleanResult> callback) {
        // The mirror of followUser: same parameters and reply model, sent to "unfollow".
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "unfollow", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("type", type);
        request.addParam("id", id);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 获取用户信息
     *
     * @param token
     * @param uid
     * @param callback
     */
    public static void getUserInfo(String token, long uid, ApiCallback<UserResult> callback) {
        final ApiRequest<UserResult> request = new ApiRequest<UserResult>("userinfo", GlobalStrings.requestFrom);
        request.addParam("s", token);
        // uid is sent only when it is positive. With uid 0 or a negative uid, the query carries
        // just "s" and "t".
        if (uid > 0) {
            request.addParam("uid", uid);
        }
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new UserResult(), callback));
        request.execute();
    }

    /**
     * 积分兑换
     *
     * @param token
     * @param callback
     */
    public static void exchangeExp(String token, ApiCallback<ExpExchangeResult> callback) {
        // A POST carrying only the token and the timestamp; the reply is read into
        // ExpExchangeResult.
        final ApiRequest<ExpExchangeResult> request = new ApiRequest<ExpExchangeResult>(1, "exptrans", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new ExpExchangeResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 获取经验值
     *
     * @param token
     * @param post_id
     * @param actionType
     * @param callback
     */
    public static void getExp(String token, long post_id, String actionType, ApiCallback<BooleanResult> callback) {
        // actionType goes out under "type" next to post_id, and the reply reuses BooleanResult.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "expget", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("type", actionType);
        request.addParam("post_id", post_id);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 投诉
     *
     * @param token
     * @param post_id
     * @param content
     * @param callback
     */
    public static void complainPost(String token, long post_id, String content, ApiCallback<BooleanResult> callback) {
        // content enters the parameter set exactly as the caller gave it, beside post_id and the
        // token.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "complain", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("content", content);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 评论
     *
     * @param token
     * @param post_id
     * @param comment content
     * @param callback
     */
    public static void commentPost(String token, long post_id, String comment, ApiCallback<BooleanResult> callback) {
        // The comment argument is sent under "content", the same key complainPost uses for its
        // text.
        final ApiRequest<BooleanResult> request = new ApiRequest<BooleanResult>(1, "comment", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("post_id", post_id);
        request.addParam("content", comment);
        request.addParam("t", request.getTimestamp());
        final PostRequest postRequest = new PostRequest(request.getUrl(), request.getParams(),
                new BooleanResult(), callback);
        request.setRequest(postRequest);
        request.execute();
    }

    /**
     * 评论列表
     *
     * @param post_id
     * @param count
     * @param lastId
     * @param callback
     */
    public static void getComments(long post_id, int count, long lastId, ApiCallback<CommentsResult> callback) {
        // Pages by count plus last_comment_id instead of head and tail ids. No token is sent.
        final ApiRequest<CommentsResult> request = new ApiRequest<CommentsResult>("commentlist", GlobalStrings.requestFrom);
        request.addParam("post_id", post_id);
        request.addParam("count", count);
        request.addParam("last_comment_id", lastId);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new CommentsResult(), callback));
        request.execute();
    }

    /**
     * 获取粉丝列表
     *
     * @param token
     * @param type
     * @param id
     * @param page
     * @param count
     * @param callback
     */
    public static void getFans(String token, String type, long id, int page, int count, ApiCallback<UsersResult> callback) {
        // Takes a type and an id, like followUser, plus page and count. UsersResult is also the
        // reply model of getFollowingUsers and getLikeUsers.
        final ApiRequest<UsersResult> request = new ApiRequest<UsersResult>("fanslist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("type", type);
        request.addParam("id", id);
        request.addParam("page", page);
        request.addParam("count", count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new UsersResult(), callback));
        request.execute();
    }

    /**
     * 获取正在关注的用户
     *
     * @param token
     * @param uid
     * @param page
     * @param count
     * @param callback
     */
    public static void getFollowingUsers(String token, long uid, int page, int count, ApiCallback<UsersResult> callback) {
        // uid picks the user whose followings are listed; paging is by page and count.
        final ApiRequest<UsersResult> request = new ApiRequest<UsersResult>("followinguser", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("uid", uid);
        request.addParam("page", page);
        request.addParam("count", count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new UsersResult(), callback));
        request.execute();
    }

    /**
     * 获取赞过的用户列表
     *
     * @param post_id
     * @param page
     * @param count
     * @param callback
     */
    public static void getLikeUsers(long post_id, int page, int count, ApiCallback<UsersResult> callback) {
        // post_id is sent under the key "id", and no token is attached.
        final ApiRequest<UsersResult> request = new ApiRequest<UsersResult>("likeuser", GlobalStrings.requestFrom);
        request.addParam("id", post_id);
        request.addParam("page", page);
        request.addParam("count", count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new UsersResult(), callback));
        request.execute();
    }

    /**
     * 获取关注的话题
     *
     * @param uid
     * @param page
     * @param count
     * @param callback
     */
    public static void getFollowingTags(long uid, int page, int count, ApiCallback<TopicsResult> callback) {
        // Lists topics for uid without a token and reads them into TopicsResult, the same model
        // getHotTags uses.
        final ApiRequest<TopicsResult> request = new ApiRequest<TopicsResult>("followingtag", GlobalStrings.requestFrom);
        request.addParam("uid", uid);
        request.addParam("page", page);
        request.addParam("count", count);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new TopicsResult(), callback));
        request.execute();
    }

    /**
     * 获取话题详情
     * @param token
     * @param tag_id
     * @param callback
     */
    public static void getTagInfo(String token, long tag_id, ApiCallback<TopicResult> callback) {
        // tag_id is sent under "tag_id" with the token, and the reply is read into the singular
        // TopicResult.
        final ApiRequest<TopicResult> request = new ApiRequest<TopicResult>("taginfo", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("tag_id", tag_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new TopicResult(), callback));
        request.execute();
    }

    /**
     * 热门话题
     *
     * @param callback
     */
    public static void getHotTags(ApiCallback<TopicsResult> callback) {
        // Parameterless GET; the reply shares TopicsResult with getFollowingTags.
        final ApiRequest<TopicsResult> request = new ApiRequest<TopicsResult>("hottags", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new TopicsResult(), callback));
        request.execute();
    }

    /**
     * 登录接口
     *
     * @param type
     * @param accessToken
     * @param uid
     * @param callback
     */
    public static void loginUser(String type, String accessToken, String uid, ApiCallback<LoginResult> callback) {
        // Sends type and accessToken as query parameters beside the timestamp and reads the reply
        // into LoginResult.
        final ApiRequest<LoginResult> request = new ApiRequest<LoginResult>("login", GlobalStrings.requestFrom);
        request.addParam("type", type);
        request.addParam("access_token", accessToken);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new LoginResult(), callback));
        request.execute();
    }

    /**
     * 刷新微信Token接口
     * @param appid
     * @param refreshToken
     * @param callback
     */
    public static void refreshWeChatToken(String appid, String refreshToken, ApiCallback<WeChatOauth> callback) {
        // Builds the refresh URL by string concatenation: appid and refreshToken are inserted as
        // given, and grant_type is fixed to refresh_token.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + appid +
                "&grant_type=refresh_token&refresh_token=" + refreshToken;
        // This Volley StringRequest constructor issues a GET. The response body text goes to
        // WeChatOauthListener, which parses it into WeChatOauth before calling back.
        StringRequest request = new StringRequest(url,
                new WeChatOauthListener(callback), null);
        // Goes straight onto the shared queue from RequestQueueHolder and skips ApiRequest, so no
        // "t" timestamp or requestFrom value is attached to this call.
        RequestQueueHolder.getQueue().add(request);
    }

    /**
     * 搜索接口
     *
     * @param keyword
     * @param callback
     */
    public static void search(String keyword, ApiCallback<SearchResult> callback) {
        final ApiRequest<SearchResult> request = new ApiRequest<SearchResult>("search2", GlobalStrings.requestFrom);
        try {
            // URLEncoder.encode uses form encoding, so "cat photo" becomes "cat+photo" and
            // non-ASCII characters become %XX escapes of their UTF-8 bytes. keyword must be
            // non-null for this call. "str" is then passed to markEncoded before buildQuery runs.
            request.addParam("str", URLEncoder.encode(keyword, "UTF-8"));
            request.markEncoded("str");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new SearchResult(), callback));
        request.execute();
    }

    /**
     * 消息统计
     *
     * @param token
     * @param callback
     */
    public static void getMessageStats(String token, ApiCallback<MessageStatResult> callback) {
        // Sends only the token and the timestamp; the reply is read into MessageStatResult.
        final ApiRequest<MessageStatResult> request = new ApiRequest<MessageStatResult>("messagenew", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MessageStatResult(), callback));
        request.execute();
    }

    /**
     * 消息列表
     *
     * @param token
     * @param tail_id
     * @param callback
     */
    public static void getMessages(String token, long tail_id, ApiCallback<MessagesResult> callback) {
        // Pages by tail_id alone; unlike the post lists, there is no head_id here.
        final ApiRequest<MessagesResult> request = new ApiRequest<MessagesResult>("messagelist", GlobalStrings.requestFrom);
        request.addParam("s", token);
        request.addParam("tail_id", tail_id);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new MessagesResult(), callback));
        request.execute();
    }

    /**
     * 更新检测
     *
     * @param callback
     */
    public static void getAppUpdate(ApiCallback<AppResult> callback) {
        // The platform is fixed as "android" under "device"; no version or token is sent.
        final ApiRequest<AppResult> request = new ApiRequest<AppResult>("update", GlobalStrings.requestFrom);
        request.addParam("device", "android");
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new AppResult(), callback));
        request.execute();
    }

    /**
     * 配置项
     *
     * @param callback
     */
    public static void getOptions(ApiCallback<OptionResult> callback) {
        // Parameterless GET whose reply is read into OptionResult.
        final ApiRequest<OptionResult> request = new ApiRequest<OptionResult>("option", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new OptionResult(), callback));
        request.execute();
    }

    /**
     * 七牛Token
     *
     * @param callback
     */
    public static void getQiniuToken(ApiCallback<QiniuTokenResult> callback) {
        // Only "t" is sent, with no "s" user token, and the reply is read into QiniuTokenResult.
        final ApiRequest<QiniuTokenResult> request = new ApiRequest<QiniuTokenResult>("token", GlobalStrings.requestFrom);
        request.addParam("t", request.getTimestamp());
        request.buildQuery();
        request.setRequest(new ResultResponse(request.getQueryUrl(), new QiniuTokenResult(), callback));
        request.execute();
    }
}
