/*
 * Checks the social repository's per-user lists: follows and fans, likes and the owner's messages,
 * own posts and their deletion, feedback, and the token check. Each case makes its change through
 * AppServiceImpl or CircleServiceImpl, then reads the result back through the social repository.
 * Several cases read from the other user's side through a seeded login.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.UserEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialRepositoryImplTest extends StandInTest {

    private final SocialRepositoryImpl social = new SocialRepositoryImpl();
    private final AppServiceImpl app = new AppServiceImpl();

    @Test
    public void followsAndFansAreListed() throws Exception {
        UserEntity user = register("pw");
        // Follows user 1, so that user is first in the new user's follow list.
        value(app.postAction(user.getUid(), user.getToken(), "1", 1));
        assertEquals("Xiaoming", value(social.getUserList(1, 20, user.getUid(), user.getToken())).get(0).getNick_name());

        UserEntity followed = login("13800000001");
        List<UserEntity> fans = value(social.getFollowers(1, 20, followed.getUid(), followed.getToken()));
        // The newest fan is last in the fan list of the seeded account followed above.
        assertEquals(user.getUid(), fans.get(fans.size() - 1).getUid());
    }

    @Test
    public void likeReachesTheOwnersMessagesAndTheLikersList() throws Exception {
        UserEntity liker = register("pw");
        // Liking post 403 must show up both in the liker's likes and as a message to the owner,
        // which is read through login 13800000003.
        value(app.likePost(liker.getUid(), "12", "403", liker.getToken(), "1", null, "Android", "3", null));

        List<MineLikeListEntity> likes = value(social.getMyLikes(liker.getUid(), liker.getToken(), 1, 20));
        assertEquals("403", likes.get(0).getTopic_id());
        assertEquals("Humming a new tune", likes.get(0).getInfo().getTopic_title());

        UserEntity owner = login("13800000003");
        MessageEntity message = value(social.getMessages(owner.getUid(), owner.getToken(), "", 1, 20)).get(0);
        // The message type and the liked post id are both compared as strings.
        assertEquals("3", message.getMessage_type());
        assertEquals("403", message.getInfo_id());
    }

    @Test
    public void ownPostIsListedThenDeleted() throws Exception {
        UserEntity user = register("pw");
        // A fresh user has no posts, so exactly one is listed after creating one.
        value(new CircleServiceImpl().createCircle(user.getUid(), user.getToken(), "0", "1", null, null, null, null, null, "Mine", "Mine", null));
        List<CircleListEntity> mine = value(social.getUserCircles(user.getUid(), user.getToken(), 1, 20));
        assertEquals(1, mine.size());

        // deleteTopic passes 8 as its third argument, together with the topic id.
        assertEquals("1", value(social.deleteTopic(user.getUid(), user.getToken(), "8", mine.get(0).getTopic_id(), "Android")).getStatus());
        assertTrue(value(social.getUserCircles(user.getUid(), user.getToken(), 1, 20)).isEmpty());
    }

    @Test
    public void feedbackIsAcceptedAndEmptyFeedbackRefused() throws Exception {
        value(social.sendFeedback("1", "The feed is great", "device-1", "The feed is great", "15", "Pixel"));
        // Empty content is refused with the feedback error.
        assertEquals("提交反馈信息失败", error(social.sendFeedback("1", "", "device-1", "", "15", "Pixel")));
    }

    @Test
    public void listsOfAnotherTokenAreRefused() throws Exception {
        // Reading user 1's fans with a bad token gives the fan-list error.
        assertEquals("获取粉丝数据失败", error(social.getFollowers(1, 20, "1", "bad-token")));
    }
}
