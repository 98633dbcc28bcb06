// Stand-in for jd-alexander LikeButton's OnLikeListener (not served here): told when the user toggles the button.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
