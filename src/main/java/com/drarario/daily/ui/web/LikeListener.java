/*
 * Interaction listener that keeps the fragment's current post in step with like, unlike and
 * comment events. Each handler acts only when the event's post id matches that post, changes the
 * flag or count in place, then asks the fragment to redraw.
 */
package com.drarario.daily.ui.web;

import com.drarario.daily.logic.login.InteractionManager;

class LikeListener extends InteractionManager.EmptyInteractionListener {
    final WebViewFragment fragment;
    
    LikeListener(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void onLikeChanged(long postId, boolean isRecommendPost) {
        // Events for other posts, or arriving before any post is set, are ignored.
        if (fragment.post != null && postId == fragment.post.id) {
            fragment.post.liked = 1;
            fragment.post.likeCnt++;
            fragment.refreshPost();
        }
    }
    
    @Override
    public void onUnlikeChanged(long postId, boolean isRecommendPost) {
        if (fragment.post != null && postId == fragment.post.id) {
            fragment.post.liked = 0;
            fragment.post.likeCnt--;
            fragment.refreshPost();
        }
    }
    
    @Override
    public void onCommentAdded(long postId) {
        if (fragment.post != null && postId == fragment.post.id) {
            fragment.post.commentCnt ++;
            fragment.refreshPost();
        }
    }
    
    @Override
    public void onPostRead(long postId) {}
}
