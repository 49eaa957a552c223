/*
 * Shows one scratch card in a dialog built from the card entity and target uid passed in the
 * arguments. initViews fills the texts and installs a touch listener on the coating that asks the
 * presenter to consume the card's points. showConsumeConfirm opens a ConfirmDialog that reports
 * back to onDialogResult, which asks the presenter to open the card. onScratchComplete sets the
 * scratched flag, and closing the dialog hands that flag to the CloseListener.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.CardDetailPresenter;
import com.lanvoro.android.mvp.presenter.CardDetailPresenterImpl;
import com.lanvoro.android.mvp.view.CardDetailView;
import com.lanvoro.android.dialog.ConfirmDialog;
import com.lanvoro.android.dialog.ConfirmDialogListener;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.view.GuaguaView;

public class CardDetailFragment extends DialogFragment implements CardDetailView,ConfirmDialogListener{

	@Bind(R.id.tv_answer)
	GuaguaView guaguaView;

	@Bind(R.id.tv_info)
	TextView tv_title;

	@Bind(R.id.tv_time)
	TextView tv_time;

	@Bind(R.id.tv_integral)
	TextView needpoint;

	@Bind(R.id.tv_total)
	TextView hadsee;

	@Bind(R.id.iv_delete)
	ImageView iv_delete;

	private CardDetailPresenter presenter;
	private View rootView;
	/**
	 * Must be set through setCloseListener before the close view is tapped, because close calls it
	 * directly.
	 */
	private CloseListener closeListener;

	/**
	 * Becomes true only in onScratchComplete and is reported once, when the dialog is closed.
	 */
	private boolean scratched = false;

	private MineCardEntity cardEntity;

	private String targetUid;
	/**
	 * The "item" and "TARGETUID" keys must match those read back in onCreate.
	 */
	public static CardDetailFragment newInstance(MineCardEntity item,String targetUid){
		CardDetailFragment fragment = new CardDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		bundle.putString("TARGETUID",targetUid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onScratchComplete() {
		scratched = true;
		// Removing the listener stops later touches from asking to consume points again.
		guaguaView.setOnTouchListener(null);
	}

	@Override
	public void onDialogResult(int type, String des) {
		// The type and des values are ignored, so every callback from the confirm dialog opens the
		// card for targetUid.
		presenter.openCard(targetUid,cardEntity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments, cardEntity and targetUid stay null and initViews dereferences both,
		// so the fragment has to be created through newInstance.
		if (bundle != null) {
			cardEntity = (MineCardEntity) bundle.getSerializable("item");
			targetUid = bundle.getString("TARGETUID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog gets its content, which is why
		// this comes before inflation.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_card_detail, container, false);
		ButterKnife.bind(this, rootView);
		// Back and outside taps cannot dismiss the dialog, so the close button is the way out and
		// the place where onCardChanged is reported.
		this.setCancelable(false);
		// The presenter is created before initViews, whose touch listener calls it.
		presenter = new CardDetailPresenterImpl(this);
		initViews();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		int width = ScreenUtils.getScreenWidth(getActivity());
		int height = ScreenUtils.getScreenHeight(this.getActivity());
		// Worked example: on a 1080 by 1920 screen the dialog becomes 972 wide and 1280 tall.
		getDialog().getWindow().setLayout(
				(int) (width * 0.9), height*2/3);
		ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
		// A transparent window background leaves only the inflated layout visible.
		getDialog().getWindow().setBackgroundDrawable(colorDrawable);
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(getActivity(), msg, 0);
	}

	@Override
	public void showConsumeConfirm(){
		Bundle bundle = new Bundle();
		bundle.putString("title","确认消耗积分打开刮刮卡");
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setArguments(bundle);
		dialog.setListener(this);
		dialog.show(getFragmentManager(),null);
	}

	protected void initViews() {
		guaguaView.setText(cardEntity.getContent());
		guaguaView.setTopText("请刮开涂层");
		double width = 0.9*ScreenUtils.getScreenWidth(getActivity());
		// Worked example: a 1080 wide screen gives width 972.0, so w is 324 and h is 324 * 2 / 5 =
		// 129.
		int w = (int) (width/3);
		int h = w * 2 / 5;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.setMargins(0, DensityUtils.dip2px(getActivity(), 10.0f), 0, 0);
		needpoint.setLayoutParams(params);
		needpoint.setText(cardEntity.getNeed_point() + "积分");
		tv_title.setText(cardEntity.getTitle());
		tv_time.setText(DateUtils.formatDate(cardEntity.getCreate_date(), "yyyy-MM-dd"));
		hadsee.setText("已经有" + cardEntity.getOpen_num() + "看过");
		// Touching the coating first asks to spend the card's points
		guaguaView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						presenter.consumePoints(cardEntity.getNeed_point());
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						break;
				}
				// Returning true for every action consumes the whole gesture, so while this
				// listener is attached each ACTION_DOWN calls consumePoints and nothing else
				// handles the touch.
				return true;
			}
		});
               // When is_open is "1", the coating is disabled and the points request is removed.
               if (cardEntity.getIs_open().equals("1")) {
                       guaguaView.setTopEnalbed(false);
                       guaguaView.setOnTouchListener(null);
               }
               // The same lockout applies when targetUid equals App.uid.
               if (targetUid.equals(App.uid)){
						guaguaView.setTopEnalbed(false);
						guaguaView.setOnTouchListener(null);
			   }
	}

	@OnClick(R.id.iv_delete)
	void close(View view) {
		// The dialog is dismissed first and the listener is then told whether the card was
		// scratched.
		this.dismiss();
		closeListener.onCardChanged(scratched);
	}

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public interface CloseListener {
		void onCardChanged(boolean scratched);
	}
}
