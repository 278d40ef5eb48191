/*
 * Exercises the Realm-backed store by writing entity graphs through
 * RealmHelper.createOrUpdateDbFromObj and reading them back with queries on
 * RealmService.configRealm(). The helper and the realm are shared across tests, so the @Before
 * step empties RealmUtil.observerList and the tables of five entity classes. Each test then starts
 * with no rows and no listeners. The observer test registers listeners with
 * RealmUtil.addObserverHashMap, keyed by class name, action and source, and checks that a write
 * notifies only the listeners that match all three.
 */
package com.dalvinia.common.realmImp;

import com.dalvinia.common.entity.ChannelChild;
import com.dalvinia.common.entity.ChannelGroup;
import com.dalvinia.common.entity.ChannelResponse;
import com.dalvinia.common.entity.CommentEntity;
import com.dalvinia.common.entity.CommentResponse;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.entity.VideoResponseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RealmStoreTest {
    private final RealmHelper helper = RealmHelper.getInstance();

    @Before
    public void clearStore() {
        // Observers registered by an earlier test would otherwise still fire on this test's writes
        // and throw off the counters in observersAreToldUntilRemoved.
        RealmUtil.observerList.clear();
        // Gathers are cleared apart from cards because createThenUpdateByPrimaryKeyKeepsOneRow
        // counts gather rows directly, and rows left by other tests would change that count.
        helper.deleteDb(RecommendCardEntity.class);
        helper.deleteDb(VideoGatherEntity.class);
        helper.deleteDb(ChannelResponse.class);
        helper.deleteDb(CommentResponse.class);
        helper.deleteDb(UserEntity.class);
    }

    /**
     * Builds an unmanaged gather with only its id and title set; every other field keeps its
     * default.
     */
    private static VideoGatherEntity gather(int vId, String title) {
        VideoGatherEntity gather = new VideoGatherEntity();
        gather.setvId(vId);
        gather.setvTitle(title);
        return gather;
    }

    /**
     * Builds an unmanaged card whose result list holds the given gathers in argument order; with
     * no gathers the list is empty, not null.
     */
    private static RecommendCardEntity card(String key, String msg, VideoGatherEntity... gathers) {
        RecommendCardEntity card = new RecommendCardEntity();
        card.setPrimaryKey(key);
        card.setResultMsg(msg);
        // The list must be set before the loop, because the loop appends through getResultInfo.
        card.setResultInfo(new RealmList<VideoGatherEntity>());
        for (VideoGatherEntity gather : gathers) {
            card.getResultInfo().add(gather);
        }
        return card;
    }

    /**
     * Returns null when no card has this key, since findFirst gives null on no match.
     */
    private static RecommendCardEntity findCard(String key) {
        return RealmService.configRealm().where(RecommendCardEntity.class).equalTo("primaryKey", key).findFirst();
    }

    @Test
    public void createThenUpdateByPrimaryKeyKeepsOneRow() {
        // The first write stores card url1 with gathers 1 and 2; the second reuses key url1 with
        // only gather 2, now titled b2.
        helper.createOrUpdateDbFromObj(card("url1", "first", gather(1, "a"), gather(2, "b")), RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
        helper.createOrUpdateDbFromObj(card("url1", "second", gather(2, "b2")), RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");

        Realm realm = RealmService.configRealm();
        // Repeated configRealm calls on this thread return the very same Realm instance.
        assertSame(realm, RealmService.configRealm());
        // Writing by primary key replaces rather than duplicates: one card row remains, with the
        // second write's message and list. Gather rows stay at 2, because gather 1 is not deleted
        // when the list drops it and gather 2 is updated in place from "b" to "b2".
        assertEquals(1, realm.getTable(RecommendCardEntity.class).size());
        assertEquals(2, realm.getTable(VideoGatherEntity.class).size());
        RecommendCardEntity stored = findCard("url1");
        assertEquals("second", stored.getResultMsg());
        assertEquals(1, stored.getResultInfo().size());
        assertEquals(2, stored.getResultInfo().get(0).getvId());
        assertEquals("b2", stored.getResultInfo().get(0).getvTitle());
    }

    @Test
    public void linkListsAndLinksReadBack() {
        ChannelResponse response = new ChannelResponse();
        response.setPrimaryKey("channels");
        response.setResultInfo(new RealmList<ChannelGroup>());
        // Group g gets g+1 children with ids g*10+c. Group 1 holds 11 and 12, and group 2 holds
        // 21, 22 and 23, so the last child of the second group is 23, named child23.
        for (int g = 1; g <= 2; g++) {
            ChannelGroup group = new ChannelGroup();
            group.setcId(g);
            group.setcName("group" + g);
            group.setChildChannel(new RealmList<ChannelChild>());
            for (int c = 1; c <= g + 1; c++) {
                ChannelChild child = new ChannelChild();
                child.setcId(g * 10 + c);
                child.setcName("child" + g + c);
                group.getChildChannel().add(child);
            }
            response.getResultInfo().add(group);
        }
        helper.createOrUpdateDbFromObj(response, ChannelResponse.class.getName(), "ACT_CREATE", "SOURCE_NET");

        ChannelResponse stored = RealmService.configRealm().where(ChannelResponse.class).equalTo("primaryKey", "channels").findFirst();
        // List order survives the round trip: index 1 is the second group added.
        assertEquals(2, stored.getResultInfo().size());
        assertEquals("group2", stored.getResultInfo().get(1).getcName());
        assertEquals(2, stored.getResultInfo().get(0).getChildChannel().size());
        assertEquals(3, stored.getResultInfo().get(1).getChildChannel().size());
        assertEquals(23, stored.getResultInfo().get(1).getChildChannel().get(2).getcId());
        assertEquals("child23", stored.getResultInfo().get(1).getChildChannel().get(2).getcName());

        // Gather 7 is stored as a single link from VideoResponseEntity, not as a list, and carries
        // three videos named part0 to part2.
        VideoGatherEntity gather = gather(7, "seven");
        gather.setVideos(new RealmList<VideoEntity>());
        for (int i = 0; i < 3; i++) {
            VideoEntity video = new VideoEntity();
            video.setvTitle("part" + i);
            gather.getVideos().add(video);
        }
        VideoResponseEntity videoResponse = new VideoResponseEntity();
        videoResponse.setPrimaryKey("watch7");
        videoResponse.setResultInfo(gather);
        helper.createOrUpdateDbFromObj(videoResponse, VideoResponseEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");

        VideoGatherEntity storedGather = RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", "watch7").findFirst().getResultInfo();
        assertEquals("seven", storedGather.getvTitle());
        assertEquals(3, storedGather.getVideos().size());
        assertEquals("part2", storedGather.getVideos().get(2).getvTitle());
        // relatedVideos was never set, yet once the object is managed it reads back as an empty
        // list, not null.
        assertEquals(0, storedGather.getRelatedVideos().size());
    }

    @Test
    public void equalToFindsTheRightRowOrNull() {
        // Two responses are keyed a and b, so each lookup must return its own message, and the
        // unknown key c must give null.
        for (String key : new String[]{"a", "b"}) {
            CommentResponse response = new CommentResponse();
            response.setPrimaryKey(key);
            response.setResultMsg("msg-" + key);
            response.setResultInfo(new RealmList<CommentEntity>());
            helper.createOrUpdateDbFromObj(response, CommentResponse.class.getName(), "ACT_CREATE", "SOURCE_NET");
        }
        Realm realm = RealmService.configRealm();
        assertEquals("msg-b", realm.where(CommentResponse.class).equalTo("primaryKey", "b").findFirst().getResultMsg());
        assertEquals("msg-a", realm.where(CommentResponse.class).equalTo("primaryKey", "a").findFirst().getResultMsg());
        assertNull(realm.where(CommentResponse.class).equalTo("primaryKey", "c").findFirst());

        UserEntity user = new UserEntity();
        user.setId(5);
        user.setUsername("li");
        helper.createOrUpdateDbFromObj(user, UserEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
        // findFirst needs no filter here because the cleanup left no user rows before this insert.
        assertEquals("li", realm.where(UserEntity.class).findFirst().getUsername());
        // deleteDb removes every row of the class, and the realm fetched earlier sees the deletion
        // at once.
        helper.deleteDb(UserEntity.class);
        assertNull(realm.where(UserEntity.class).findFirst());
    }

    @Test
    public void observersAreToldUntilRemoved() {
        // One counter per observer, kept in an array so the anonymous classes can increment it.
        final int[] calls = new int[3];
        RealmObserver first = new RealmObserver() {
            @Override
            public void onChange() {
                calls[0]++;
            }
        };
        RealmObserver second = new RealmObserver() {
            @Override
            public void onChange() {
                calls[1]++;
            }
        };
        RealmObserver other = new RealmObserver() {
            @Override
            public void onChange() {
                calls[2]++;
            }
        };
        String cardClass = RecommendCardEntity.class.getName();
        // Two observers share the card class, action and source; the third watches UserEntity and
        // must stay at zero when a card is written.
        RealmUtil.addObserverHashMap(cardClass, "ACT_CREATE", "SOURCE_NET", first);
        RealmUtil.addObserverHashMap(cardClass, "ACT_CREATE", "SOURCE_NET", second);
        RealmUtil.addObserverHashMap(UserEntity.class.getName(), "ACT_CREATE", "SOURCE_NET", other);

        // A single write whose class, action and source all match calls each matching observer
        // exactly once.
        helper.createOrUpdateDbFromObj(card("url2", "x"), cardClass, "ACT_CREATE", "SOURCE_NET");
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals(0, calls[2]);

        // Both ways of detaching are exercised: removeObserver, and removing straight from the
        // public observerList. After both, the next write still changes the stored card, but
        // neither counter moves.
        RealmUtil.removeObserver(first);
        RealmUtil.observerList.remove(second);
        helper.createOrUpdateDbFromObj(card("url2", "y"), cardClass, "ACT_CREATE", "SOURCE_NET");
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals("y", findCard("url2").getResultMsg());
    }
}
