/*
 * Shows the home feed: a news list whose header holds a banner and two horizontal lists of
 * recommended users, with pull-to-refresh, load-more and retry views. onCreateView binds the
 * views, builds HotAdapter over the shared newsList, attaches the header and asks HomePresenter
 * for header data and the first page. The presenter answers through the HomeView callbacks.
 * Pull-down, load-more, retry clicks and RefreshEvent all lead back to presenter loads with a
 * RefreshEnum, which decides whether showNews replaces the list or appends to it.
 */
package com.lanvoro.android.ui.main.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.event.TucaoEvent;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.presenter.DetailModel;
import com.lanvoro.android.ui.detail.presenter.DetailModelImpl;
import com.lanvoro.android.ui.detail.widget.activity.NewDetailActivity;
import com.lanvoro.android.ui.detail.widget.fragment.TucaoListener;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.homepage.widget.activity.RoleUserListActivity;
import com.lanvoro.android.ui.homepage.widget.activity.StarHomePageActivity;
import com.lanvoro.android.ui.main.event.EventListActivity;
import com.lanvoro.android.ui.main.home.presenter.HomePresenter;
import com.lanvoro.android.ui.main.home.presenter.HomePresenterImpl;
import com.lanvoro.android.ui.main.home.view.HomeView;
import com.lanvoro.android.view.BannerView;
import com.lanvoro.android.widget.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeView lets the presenter push results back, and the adapter interfaces route load-more, row
 * clicks and tucao taps from HotAdapter to this fragment.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewAdapter.OnLoadMoreListener ,BaseRecycleViewAdapter.OnItemClickListener,TucaoListener,HomeView{
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新组件
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;

    private HotAdapter hotAdapter;
    private ViewHolder viewHolder;
    private LoadingDialog loadingDialog;

    private HomePresenter presenter;
    private DetailModel detailModel;

    /**
     * This one list is handed to HotAdapter at construction. showNews and onTucaoEvent change it
     * in place and then call hotAdapter.setData so the rows redraw.
     */
    private List<NewEntity>newsList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, because onCreateView calls the presenter right
        // away.
        presenter=new HomePresenterImpl(this);
        detailModel=new DetailModelImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,null);
        // Binding must come before the setup below, which uses the bound fields.
        ButterKnife.bind(this, view);
        // Registering here pairs with unregistering in onDestroyView, so RefreshEvent and
        // TucaoEvent are handled only while the view exists.
        EventBus.getInstance().register(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter=new HotAdapter(getActivity(),R.layout.item_home,newsList);
        mRecyclerView.setAdapter(hotAdapter);
        // Load-more starts off; each showNews call then turns it on or off from the presenter's
        // isLoadMore flag.
        hotAdapter.setEnableLoadMore(false);//加载更多的动作：true 或者false
        hotAdapter.setOnLoadMoreListener(this);
        hotAdapter.setOnItemClickListener(this);
        hotAdapter.setTucaoListener(this);

        //添加Header
        View headerView=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_header,null);
        viewHolder=new ViewHolder();
        // The header views are bound to a separate ViewHolder, so their fields and click handling
        // stay apart from the fragment's own.
        ButterKnife.bind(viewHolder,headerView);
        hotAdapter.setHeaderView(headerView);

        // The first load uses STATE_NOMAL, which showNews treats like a refresh: newsList is
        // cleared before the page is added.
        presenter.loadHeaderData();
        presenter.loadNews(RefreshEnum.STATE_NOMAL);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so late presenter callbacks stop at the
        // mSwipeRefreshLayout check and return.
        ButterKnife.unbind(this);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause, under the same page name, bracket the time the
        // page is visible for Umeng analytics.
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onRefresh() {
        presenter.loadHeaderData();
        // STATE_DOWN makes showNews replace the list, and the header is reloaded too, so the
        // banner and both recommendation lists refresh together.
        presenter.loadNews(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        // STATE_UP is the only state in which showNews appends instead of clearing.
        presenter.loadNews(RefreshEnum.STATE_UP);
    }

    @Override
    public void support(String modId, String newsId, String tucao, int index) {
        // Passes a tucao tap from a HotAdapter row, with its mod and news IDs and index, straight
        // to DetailModel; nothing on screen changes here.
        detailModel.support(modId,newsId,tucao,index);
    }

    @Subscribe
    public void generalEvent(RefreshEvent event){
        // A RefreshEvent reloads only the news list from the first page; the header is left as it
        // is.
        presenter.loadNews(RefreshEnum.STATE_NOMAL);
    }

    @OnClick({R.id.view_none,R.id.view_network,R.id.btn_event})
    public void onClick(View view){
        switch (view.getId()){
            // The empty view and the network view both work as retry buttons that reload the
            // header and the first page.
            case R.id.view_none:
            case R.id.view_network:
                Logger.logDebug("----------------------");
                presenter.loadHeaderData();
                presenter.loadNews(RefreshEnum.STATE_NOMAL);
                break;
            case R.id.btn_event:
                openActivity(EventListActivity.class);
                break;
        }
    }

    @Subscribe
    public void onTucaoEvent(TucaoEvent event){
        // Events with an empty modId are ignored.
        if(event!=null&& !TextUtils.isEmpty(event.modId)){
            String  modId=event.modId;
            String  newsId=event.newsId;
            List<TucaoEntity> commiserates=event.commiserates;
            // Skipped when either list is empty, so an event with no tucaos does not change
            // newsList.
            if(!ListUtils.isEmpty(commiserates)&&!ListUtils.isEmpty(newsList)){
                for(int i=0;i<newsList.size();i++){
                    // Every item that matches both modId and newsId gets the new list, not only
                    // the first match.
                    if(modId.equals(newsList.get(i).getMod_id())&&newsId.equals(newsList.get(i).getNews_id())){
                        newsList.get(i).setCommiserate(commiserates);
                    }
                }
                hotAdapter.setData(newsList);
            }
        }
    }

    @Override
    public void showCarousel(final List<CarouselEntity> carousels) {
        // Returns once the view is gone; unbind clears all bound fields together, so this one
        // check covers networkView and the header views too.
        if(mSwipeRefreshLayout==null) return;
        if(!ListUtils.isEmpty(carousels)){
            // urls and hints are filled in the same loop, so index i of each matches
            // carousels.get(i); the banner click listener relies on this to map a position back to
            // its entity.
            List<String>urls=new ArrayList<>();
            List<String>hints=new ArrayList<>();
            for(CarouselEntity entity:carousels){
                urls.add(entity.getImage());
                hints.add(entity.getTitle());
            }
            viewHolder.bannerView.setTitles(hints).setImageViewUrl(urls);
            viewHolder.bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
                @Override
                public void onBannerItemClick(int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("news_id",carousels.get(position).getNews_id());
                    bundle.putString("mod_id",carousels.get(position).getMod_id());
                    bundle.putString("image_url",carousels.get(position).getImage());
                    openActivity(NewDetailActivity.class,bundle);
                }
            });

            // A non-empty result shows the list again and hides networkView, undoing an earlier
            // showError with status -2.
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            networkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGirls(final List<RecommendEntity> recommends) {
        if(mSwipeRefreshLayout==null) return;
        if(!ListUtils.isEmpty(recommends)){
            LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.girlRecyclerView.setLayoutManager(layoutManager);
            // A new StarAdapter and click listener replace the old ones on every non-empty result;
            // an empty result keeps the previous adapter.
            StarAdapter starAdapter=new StarAdapter(getActivity(),R.layout.item_home_recommend,recommends);
            viewHolder.girlRecyclerView.setAdapter(starAdapter);
            starAdapter.setEnableLoadMore(false);
            starAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("uid",recommends.get(position).getUid());
                    bundle.putString("avater",recommends.get(position).getAvatar());
                    bundle.putString("nick_name",recommends.get(position).getNick_name());
                    openActivity(GirlHomePageActivity.class,bundle);
                }
            });

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            networkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStars(final List<RecommendEntity> recommends) {
        if(mSwipeRefreshLayout==null) return;
        if(!ListUtils.isEmpty(recommends)){
            LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.starRecyclerlView.setLayoutManager(layoutManager);
            StarAdapter starAdapter=new StarAdapter(getActivity(),R.layout.item_home_recommend,recommends);
            viewHolder.starRecyclerlView.setAdapter(starAdapter);
            starAdapter.setEnableLoadMore(false);
            starAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("uid",recommends.get(position).getUid());
                    bundle.putString("avater",recommends.get(position).getAvatar());
                    bundle.putString("nick_name",recommends.get(position).getNick_name());
                    openActivity(StarHomePageActivity.class,bundle);
                }
            });

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            networkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNews(List<NewEntity> news,RefreshEnum refreshEnum,boolean isLoadMore) {
        if(mSwipeRefreshLayout==null) return;
        // The presenter's flag decides for each page whether the adapter offers another load-more.
        hotAdapter.setEnableLoadMore(isLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);

        // Example: with 10 items, a STATE_UP page of 10 gives 20, while a STATE_DOWN or
        // STATE_NOMAL page of 10 gives 10, and an empty or null one gives 0.
        if(refreshEnum!=RefreshEnum.STATE_UP) newsList.clear();
        if(!ListUtils.isEmpty(news))  newsList.addAll(news);
        hotAdapter.setData(newsList);

        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkView.setVisibility(View.GONE);

    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused; hideLoading does nothing if it was
        // never created.
        if(loadingDialog==null)  loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if(null!=loadingDialog) loadingDialog.dismiss();
    }

    @Override
    public void showError(String errMsg, int status) {
        if(mSwipeRefreshLayout==null) return;
        mSwipeRefreshLayout.setRefreshing(false);

        // Status -2 replaces the list with networkView, whose click retries; any other status goes
        // to showFailure from BaseFragment.
        if(status==-2){
            networkView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }else{
            showFailure(errMsg,status);
        }
    }

    /***************************************************list item点击事件处理*****************************************/
    @Override
    public void onItemClick(View view, int position) {//只考虑了正常新闻的点击事件
        // Subtracting one treats adapter position 0 as the header; for example, position 3 opens
        // newsList.get(2).
        Bundle bundle=new Bundle();
        bundle.putString("news_id",newsList.get(position-1).getNews_id());
        bundle.putString("mod_id",newsList.get(position-1).getMod_id());
        bundle.putString("image_url",newsList.get(position-1).getImage());
        openActivity(NewDetailActivity.class,bundle);
    }

    /**
     * A non-static inner class, so onClick can call the fragment's openActivity.
     */
    class ViewHolder {
        //轮播图
        @Bind(R.id.bv_banner)
        BannerView bannerView;

        //女明星
        @Bind(R.id.rv_girl)
        RecyclerView girlRecyclerView;

        //明星
        @Bind(R.id.rv_star)
        RecyclerView starRecyclerlView;

        @OnClick({R.id.tv_girl_more,R.id.tv_star_more})
        public void onClick(View view){
            // Both "more" links open RoleUserListActivity and differ only in the role value: 1 for
            // tv_girl_more and 2 for tv_star_more.
            Bundle bundle=new Bundle();
            switch (view.getId()){
                case R.id.tv_girl_more:
                    bundle.putInt("role",1);
                    openActivity(RoleUserListActivity.class,bundle);
                    break;
                case R.id.tv_star_more:
                    bundle.putInt("role",2);
                    openActivity(RoleUserListActivity.class, bundle);
                    break;
            }
        }
    }
}
