/*
 * These tests walk the glass circle screens as a user would. Each job logs in through TestApp,
 * builds GlassCircleActivity and waits for its lists to load from the inherited server. It then
 * follows each Intent a screen starts by building the target activity from that Intent, since
 * Robolectric only records started activities. The helpers read adapter data where possible and
 * scroll a row into view before looking up its child views. Each check that depends on loading
 * waits on a condition through TestApp.await instead of asserting at once.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean.GlassCircleItem;
import com.torlerio.factory.ui.glass_circle.GlassCircleActivity;
import com.torlerio.factory.ui.glass_circle.GlassCircleDetailActivity;
import com.torlerio.factory.ui.glass_circle.MyPublishGlassCircleActivity;
import com.torlerio.factory.ui.glass_circle.PublishGlassCircleActivity;
import com.torlerio.factory.ui.glass_circle.SearchCagegoryGlassCircleActivity;
import com.torlerio.factory.ui.glass_circle.SearchGlassCircleActivity;
import com.torlerio.factory.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs G1-G10 (glass circle). Its only entry, the MyFactoryFragment menu item 18, is never built,
 * so each job starts at GlassCircleActivity, started by an Intent as that menu item does.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassCircleJobsTest extends AppTestCase {
    /**
     * This is the Intent extra key under which the category screen receives the id of the tapped
     * category, read back in g4.
     */
    private static final String CATEGORY_ID = IntentKeyConstant.KEY_OBJECT_ONE;



    // ---------------------------------------------------------------------------------- helpers

    private static List<?> data(RecyclerView list) {
        // Casts the adapter to BaseQuickAdapter and returns its item list. Header and empty views
        // are not counted, which is why g2 and g7 check getEmptyViewCount separately.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String content(RecyclerView list, int position) {
        // Assumes every item of the list is a GlassCircleItem; any other adapter item would throw
        // ClassCastException here.
        return ((GlassCircleItem) data(list).get(position)).getContent();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so ids outside the content view, such as a title bar, are
     * found as well.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row of the list at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Off-screen rows have no view holder until layout runs. Without the scroll and the idle,
        // findViewHolderForAdapterPosition returns null and the itemView lookup throws.
        list.scrollToPosition(position);
        Screens.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, created from its Intent as Android does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the most recently started Intent and checks its target class first, so a wrong
        // screen fails with a clear mismatch. setup then runs the activity through create, start
        // and resume.
        Intent intent = TestApp.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search in which the root itself counts. It returns the first view of the type,
     * or null when none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The feed, logged in, with its first page loaded. */
    private static GlassCircleActivity feed() {
        TestApp.logIn();
        GlassCircleActivity feed = Robolectric.buildActivity(GlassCircleActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        // A non-empty item list means the first page has arrived and been bound.
        TestApp.await("the feed", () -> !data(list).isEmpty());
        return feed;
    }

    /** The detail screen of the post with this text, opened from the feed. */
    private static GlassCircleDetailActivity openPost(String postText) {
        GlassCircleActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        int position = 0;
        // A linear scan with no bound check: if no post has the text, get throws
        // IndexOutOfBoundsException and ends the test.
        while (!content(list, position).equals(postText)) {
            position++;
        }
        TestApp.tap(row(list, position));
        GlassCircleDetailActivity detail = next(feed, GlassCircleDetailActivity.class);
        // The like count is only filled in once the post has loaded, so its prefix marks the
        // screen as ready.
        TestApp.await("the post", () -> text(detail, R.id.tv_like_count).startsWith("超赞"));
        return detail;
    }

    /** Opens the city picker of the feed and picks the city, once the picker's new locating is done. */
    private static void pickCity(GlassCircleActivity feed, String city) {
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        // A one-element array serves as a mutable counter that the anonymous observer can change.
        // The observer is registered before the click, so the reload caused by locating again is
        // counted.
        int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        TestApp.click(feed, R.id.ll_city_location);
        // no city was located yet: the picker locates again (no fix here) and the feed reloads
        TestApp.await("locating again", () -> loads[0] > 0);
        // The picker is taken to be the latest dialog, and its first ListView holds the cities.
        ListView cities = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // Each cell is built fresh with no convertView and read as a TextView. Disabled
            // entries are skipped even when their text matches.
            View cell = cities.getAdapter().getView(i, null, cities);
            if (cities.getAdapter().isEnabled(i) && city.equals(((TextView) cell).getText().toString())) {
                TestApp.tapItem(cities, i);
                return;
            }
        }
        // Reached only when no enabled entry carries the city's name.
        throw new AssertionError("the picker offers no " + city);
    }

    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A real 60 by 40 PNG gives the upload actual bytes to send. PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the add cell of the photo grid and hands the files back from the system picker. */
    private static void pickPhotos(PublishGlassCircleActivity publish, File... files) {
        RecyclerView photos = publish.findViewById(R.id.rcy_business_license);
        // Position 0 of the photo grid is the add cell. g9 counts it: two photos give three items,
        // nine give ten.
        TestApp.tap(row(photos, 0));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The files come back as ClipData the way a multi-select picker returns them: the first
        // one as the raw URI and the rest as added items. At least one file is needed, or files[0]
        // throws.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers the result to the activity; idling the main looper then runs whatever work the
        // result handler posted.
        Shadows.shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    private static PublishGlassCircleActivity publishScreen() {
        // The photo permissions are granted first, so permission checks on the publish screen pass
        // without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_PHOTOS);
        GlassCircleActivity feed = feed();
        TestApp.click(feed, R.id.fl_publish_circle);
        return next(feed, PublishGlassCircleActivity.class);
    }

    // ------------------------------------------------------------------------------------- jobs

    @Test
    public void g1_theFeedShowsTheCategoriesAndThePostsWithTheirPictures() {
        GlassCircleActivity feed = feed();
        RecyclerView categories = feed.findViewById(R.id.rcy_category_list);
        // The feed shows exactly two categories; row 1 is scrolled in before its name is read.
        assertEquals(2, data(categories).size());
        assertEquals("Second-hand machines", text(row(categories, 1), R.id.tv_name));
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        // Four posts load on the feed, and the last row holds the oldest one.
        assertEquals(4, data(list).size());
        // newest first: the oldest post comes last
        View last = row(list, 3);
        assertEquals("Hengxin Glass", text(last, R.id.tv_name));
        assertEquals("20 sheets of 8mm tempered glass left over, cheap", text(last, R.id.tv_content));
        assertEquals("¥300.00", text(last, R.id.tv_price));
        AssNineGridView onePicture = last.findViewById(R.id.as_image_list);
        // The grid of the one-picture post is awaited rather than asserted at once; the
        // three-picture grid below is checked directly.
        TestApp.await("the single picture", () -> onePicture.getChildCount() == 1);
        AssNineGridView threePictures = row(list, 1).findViewById(R.id.as_image_list);
        assertEquals(3, threePictures.getChildCount());
        // a price that is no number is shown as given; a post without pictures has no grid
        View first = row(list, 0);
        assertEquals("面议", text(first, R.id.tv_price));
        assertEquals(View.GONE, first.findViewById(R.id.as_image_list).getVisibility());
    }

    @Test
    public void g2_pickingACityShowsThatCitysPostsOrTheEmptyView() {
        GlassCircleActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        // with no location fix, the city box asks for a city
        TextView city = feed.findViewById(R.id.tv_location_city);
        assertEquals("选择城市", city.getHint().toString());
        // The city box must have room for text beyond its padding, that is, a content width above
        // zero.
        assertTrue(city.getWidth() > city.getTotalPaddingLeft() + city.getTotalPaddingRight());
        pickCity(feed, "杭州");
        // Picking a city reloads the feed, and only one post matches that city.
        TestApp.await("the Hangzhou posts", () -> data(list).size() == 1);
        assertEquals("杭州", text(feed, R.id.tv_location_city));
        assertEquals("Used edging machine, works well", content(list, 0));

        pickCity(feed, "北京");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // With no posts for the city, the adapter shows exactly one empty view; its text is
        // checked through Screens.texts.
        TestApp.await("the empty view", () -> adapter.getEmptyViewCount() == 1);
        assertEquals("北京", text(feed, R.id.tv_location_city));
        assertTrue(data(list).isEmpty());
        assertTrue(Screens.texts(list).contains("没有数据"));
    }

    @Test
    public void g3_searchFindsPostsByKeywordAndKeepsTheHistory() {
        GlassCircleActivity feed = feed();
        TestApp.click(feed, R.id.rl_search);
        SearchGlassCircleActivity search = next(feed, SearchGlassCircleActivity.class);
        // Searching with an empty box only shows a toast and starts no search.
        TestApp.click(search, R.id.tv_right);
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

        RecyclerView results = search.findViewById(R.id.rcy_list);
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("edging");
        // The first search is started from the keyboard's search action and the second from the
        // tv_right button, so both triggers are covered.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.await("the results", () -> data(results).size() == 1);
        assertEquals("Used edging machine, works well", content(results, 0));
        // The history panel is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());
        TestApp.type(search, R.id.et_search_content, "offcuts");
        TestApp.click(search, R.id.tv_right);
        // The list still holds the previous result until the new load is bound, so the wait is on
        // the content changing.
        TestApp.await("the results", () -> content(results, 0).equals("Laminated glass offcuts"));
        // the category and filter pop-ups drop down under the bar and close on confirm
        for (int bar : new int[]{R.id.ll_select_three_category, R.id.ll_filter_select}) {
            TestApp.click(search, bar);
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            if (bar == R.id.ll_select_three_category) {
                RecyclerView chips = popup.getContentView().findViewById(R.id.rcv_category_one);
                assertEquals("切割机配件", text(row(chips, 0), R.id.tv_title));
            }
            TestApp.tap(popup.getContentView().findViewById(R.id.tv_confrim));
            assertFalse(popup.isShowing());
        }

        // a new search screen offers both searches, newest first; a tap searches again
        SearchGlassCircleActivity again = Robolectric.buildActivity(SearchGlassCircleActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rcv_search_history);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_search_history).getVisibility());
        // Row 0 of the history list is a title row, followed by the terms newest first: offcuts,
        // then edging.
        assertEquals("历史记录", text(row(history, 0), R.id.tv_title));
        assertEquals("offcuts", text(row(history, 1), R.id.tv_title));
        assertEquals("edging", text(row(history, 2), R.id.tv_title));
        // Tapping a history entry runs the search again and puts the term back into the search
        // box.
        TestApp.tap(row(history, 2).findViewById(R.id.ll_search_history_container));
        RecyclerView againResults = again.findViewById(R.id.rcy_list);
        TestApp.await("the results", () -> data(againResults).size() == 1);
        assertEquals("Used edging machine, works well", content(againResults, 0));
        assertEquals("edging", text(again, R.id.et_search_content));
    }

    @Test
    public void g4_aCategoryOfTheFeedListsItsPosts() {
        GlassCircleActivity feed = feed();
        RecyclerView categories = feed.findViewById(R.id.rcy_category_list);
        TestApp.tap(row(categories, 1).findViewById(R.id.ll_category_one));
        SearchCagegoryGlassCircleActivity category = next(feed, SearchCagegoryGlassCircleActivity.class);
        // Row 1 of the categories passes the id GC2 to the category screen.
        assertEquals("GC2", category.getIntent().getStringExtra(CATEGORY_ID));
        RecyclerView list = category.findViewById(R.id.rcy_list);
        TestApp.await("the category's posts", () -> data(list).size() == 2);
        // The category's two posts arrive in this order, the edging machine post second.
        assertEquals("Cutting table wanted", content(list, 0));
        assertEquals("Used edging machine, works well", content(list, 1));
        // its search box leads to the search screen
        TestApp.click(category, R.id.et_search_content);
        assertEquals(SearchGlassCircleActivity.class.getName(), TestApp.nextStarted(category).getComponent().getClassName());
    }

    @Test
    public void g5_aPostsDetailShowsItsTextPriceLikesAndPictures() {
        GlassCircleDetailActivity detail = openPost("Laminated glass offcuts");
        // The detail screen receives the post's id, P2, under the common id key.
        assertEquals("P2", detail.getIntent().getStringExtra(IntentKeyConstant.KEY_COMMON_ID));
        View post = row((RecyclerView) detail.findViewById(R.id.rcy_list), 0);
        assertEquals("Clear Sky Glass", text(post, R.id.tv_name));
        assertEquals("Laminated glass offcuts", text(post, R.id.tv_content));
        assertEquals("¥150.00", text(post, R.id.tv_price));
        assertEquals("超赞 2", text(detail, R.id.tv_like_count));
        // another factory's post cannot be deleted here
        assertEquals(View.GONE, detail.findViewById(R.id.ll_delete_circle).getVisibility());
        RecyclerView pictures = post.findViewById(R.id.rcv_image_list);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The picture at position 1, counting from 0, opens a viewer dialog that counts from 1, so
        // it shows 2 of 3.
        TestApp.tap(row(pictures, 1).findViewById(R.id.iv_msg_pic));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals("2/3", text(viewer.getWindow().getDecorView(), R.id.tv_image_count));
    }

    private static int likeIcon(GlassCircleDetailActivity detail) {
        ImageView icon = detail.findViewById(R.id.iv_like_un);
        // The shadow reports the resource the icon's drawable was made from, which tells the liked
        // icon from the unliked one.
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void g6_aLikeIsKeptAndCanBeTakenBack() {
        GlassCircleDetailActivity detail = openPost("Used edging machine, works well");
        // The count goes from 1 to 2 on a like and back to 1 on an unlike, and the icon switches
        // with it.
        assertEquals("超赞 1", text(detail, R.id.tv_like_count));
        assertEquals(R.mipmap.icon_like_u, likeIcon(detail));
        TestApp.click(detail, R.id.ll_like_circle);
        TestApp.await("the like", () -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("超赞 2", text(detail, R.id.tv_like_count));
        assertEquals(R.mipmap.icon_like_s, likeIcon(detail));

        // read again, the post is liked by this factory
        GlassCircleDetailActivity again = Robolectric.buildActivity(GlassCircleDetailActivity.class, detail.getIntent()).setup().get();
        TestApp.await("the post", () -> text(again, R.id.tv_like_count).equals("超赞 2"));
        assertEquals(R.mipmap.icon_like_s, likeIcon(again));
        TestApp.click(again, R.id.ll_like_circle);
        TestApp.await("the unlike", () -> "取消点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("超赞 1", text(again, R.id.tv_like_count));
        assertEquals(R.mipmap.icon_like_u, likeIcon(again));
    }

    @Test
    public void g7_deletingMyPostTakesItOutOfMyPosts() {
        GlassCircleActivity feed = feed();
        TestApp.click(feed, R.id.ll_my_publish);
        MyPublishGlassCircleActivity mine = next(feed, MyPublishGlassCircleActivity.class);
        RecyclerView list = mine.findViewById(R.id.rcy_list);
        // This factory has exactly one post, the one tapped below.
        TestApp.await("my posts", () -> data(list).size() == 1);
        TestApp.tap(row(list, 0));
        GlassCircleDetailActivity detail = next(mine, GlassCircleDetailActivity.class);
        // The delete action becomes visible once the loaded post turns out to belong to this
        // factory.
        TestApp.await("the post", () -> detail.findViewById(R.id.ll_delete_circle).getVisibility() == View.VISIBLE);
        TestApp.click(detail, R.id.ll_delete_circle);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        TestApp.tap(confirm.findViewById(R.id.comfirm));
        // After the confirm tap, the detail screen finishing marks the deletion as complete.
        TestApp.await("the deletion", detail::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());

        // A new my-posts screen loads the list again and shows only its empty view.
        MyPublishGlassCircleActivity after = Robolectric.buildActivity(MyPublishGlassCircleActivity.class).setup().get();
        RecyclerView afterList = after.findViewById(R.id.rcy_list);
        TestApp.await("my posts", () -> ((BaseQuickAdapter<?, ?>) afterList.getAdapter()).getEmptyViewCount() == 1);
        assertTrue(data(afterList).isEmpty());
    }

    @Test
    public void g8_thePosterCanBeCalledOrChattedWith() {
        GlassCircleDetailActivity detail = openPost("Used edging machine, works well");
        TestApp.click(detail, R.id.ll_call_phone);
        Intent dial = TestApp.nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button starts a dial Intent carrying the poster's number as a tel: URI.
        assertEquals("tel:13700000002", dial.getDataString());
        TestApp.click(detail, R.id.ll_online_talk);
        Intent started = TestApp.nextStarted(detail);
        // The chat link carries the poster's member id as targetId and the factory name as title
        // in its query.
        Uri chat = started.getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("U2002", chat.getQueryParameter("targetId"));
        assertEquals("Bright Glass", chat.getQueryParameter("title"));
        // the chat finds the poster's factory by its member id
        ConversationActivity talk = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        TestApp.await("the poster's name", () -> "Bright Glass".equals(text(talk, R.id.title_tv)));
    }

    @Test
    public void g8_aPostWithoutPhoneOrChatIdSaysSo() {
        GlassCircleDetailActivity detail = openPost("Cutting table wanted");
        // Clearing the recorded Intents first lets the final check show that neither button
        // started anything.
        Shadows.shadowOf(detail).clearNextStartedActivities();
        TestApp.click(detail, R.id.ll_call_phone);
        assertEquals("暂无联系电话！", ShadowToast.getTextOfLatestToast());
        TestApp.click(detail, R.id.ll_online_talk);
        assertEquals("工厂用户id不存在,无法在线沟通!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestApp.nextStarted(detail));
    }

    @Test
    public void g9_publishingUploadsThePhotosAndThePostJoinsTheFeed() throws Exception {
        PublishGlassCircleActivity page = publishScreen();
        RecyclerView photos = page.findViewById(R.id.rcy_business_license);
        pickPhotos(page, photo("front.png"), photo("side.png"));
        // Two picked photos plus the add cell make three grid items.
        assertEquals(3, data(photos).size());
        TestApp.type(page, R.id.et_order_note, "Spare 5mm float glass");
        TestApp.type(page, R.id.et_total_money, "88.5");
        TestApp.click(page, R.id.tv_right);
        TestApp.await("the post", page::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        GlassCircleActivity feed = Robolectric.buildActivity(GlassCircleActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rcy_list);
        // The new post joins the four older ones at the top of the feed, ahead of the previous
        // newest post.
        TestApp.await("the feed", () -> data(list).size() == 5);
        GlassCircleItem post = (GlassCircleItem) data(list).get(0);
        assertEquals("Spare 5mm float glass", post.getContent());
        assertEquals("Cutting table wanted", content(list, 1));
        assertEquals("Hengxin Glass", post.getFactoryName());
        // The price typed as 88.5 is shown with two decimals as ¥88.50.
        assertEquals("¥88.50", text(row(list, 0), R.id.tv_price));
        // The post's picture field holds the uploaded URLs separated by commas, one for each
        // photo. Each URL must point under the server's files path and return at least one byte
        // when opened.
        String[] pictures = post.getPicture().split(",");
        assertEquals(2, pictures.length);
        for (String picture : pictures) {
            assertTrue(picture, picture.startsWith(server.url() + "files/"));
            try (InputStream in = new URL(picture).openStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void g9_publishingChecksTheDescriptionPriceAndPhotoCount() throws Exception {
        PublishGlassCircleActivity page = publishScreen();
        RecyclerView photos = page.findViewById(R.id.rcy_business_license);
        // The checks run in order: an empty description is reported first, then the missing price.
        TestApp.click(page, R.id.tv_right);
        assertEquals("描述信息不能为空!", ShadowToast.getTextOfLatestToast());
        TestApp.type(page, R.id.et_order_note, "Spare 5mm float glass");
        TestApp.click(page, R.id.tv_right);
        assertEquals("输入价格", ShadowToast.getTextOfLatestToast());

        List<File> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add(photo("p" + i + ".png"));
        }
        pickPhotos(page, nine.toArray(new File[0]));
        // Nine photos plus the add cell make ten items.
        assertEquals(10, data(photos).size());
        Shadows.shadowOf(page).clearNextStartedActivities();
        // At nine photos, tapping the add cell shows a limit toast and starts no picker, as the
        // null check confirms.
        TestApp.tap(row(photos, 0));
        assertEquals("图片最多上传9张!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivityForResult());
        assertFalse(page.isFinishing());
    }

    @Test
    public void g9_aPhotoThatIsGoneOrCannotBeUploadedStopsThePost() throws Exception {
        PublishGlassCircleActivity page = publishScreen();
        // This file is never written, so the picker hands back a URI to a missing file and the
        // publish stops with a toast before any upload.
        pickPhotos(page, new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.png"));
        TestApp.type(page, R.id.et_order_note, "Spare 5mm float glass");
        TestApp.type(page, R.id.et_total_money, "88");
        TestApp.click(page, R.id.tv_right);
        assertEquals("文件不存在！", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        PublishGlassCircleActivity second = publishScreen();
        pickPhotos(second, photo("front.png"));
        TestApp.type(second, R.id.et_order_note, "Spare 5mm float glass");
        TestApp.type(second, R.id.et_total_money, "88");
        // Stopping the server before publishing makes the photo upload fail, so the failure toast
        // appears and the screen stays open.
        server.stop();
        TestApp.click(second, R.id.tv_right);
        TestApp.await("the failed upload", () -> "图片上传失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void g10_myPostsListsOnlyThisFactorysPosts() {
        GlassCircleActivity feed = feed();
        TestApp.click(feed, R.id.ll_my_publish);
        MyPublishGlassCircleActivity mine = next(feed, MyPublishGlassCircleActivity.class);
        assertEquals("我的发布", text(mine, R.id.tv_title));
        RecyclerView list = mine.findViewById(R.id.rcy_list);
        TestApp.await("my posts", () -> !data(list).isEmpty());
        // Of the four posts in the feed, only one belongs to this factory.
        assertEquals(1, data(list).size());
        assertEquals("20 sheets of 8mm tempered glass left over, cheap", content(list, 0));
        TestApp.click(mine, R.id.fl_publish_circle);
        // The publish button on the my-posts screen also opens the publish screen.
        assertEquals(PublishGlassCircleActivity.class.getName(), TestApp.nextStarted(mine).getComponent().getClassName());
    }
}
