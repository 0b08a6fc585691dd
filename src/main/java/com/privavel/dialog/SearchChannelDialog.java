/*
 * Channel search dialog for remote or on-screen keyboard input. showDialog loads every channel and
 * then shows the dialog. Each typed character goes into stringBuilder, is copied to the input box,
 * and calls readyToSearch, which refills the grid with channels whose search name contains the
 * typed text. The chosen channel is left in liveProgram and the dialog closes; a caller reads it
 * through getLiveProgram. Grid highlight is driven by focus and selection listeners, and a delayed
 * handler message applies the highlight once the grid gains focus.
 */
package com.privavel.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.domain.LiveChannelPresenter;

import com.hutv.R;
import com.privavel.adapter.TextgridAdapter;
import com.privavel.bean.http.LiveChannel;
import com.privavel.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelDialog extends BaseDialog{
	
	
	/**
	 * Handed to the adapter at construction and only ever cleared and refilled in place, each time
	 * followed by notifyDataSetChanged.
	 */
	public List<LiveChannel> liveChannels = new ArrayList<LiveChannel>();
	
	/**
	 * null means nothing was chosen. It is set by a grid click or a single voice match, and reset
	 * by clearData or when no channels load.
	 */
	public LiveChannel liveProgram = null;	// 列表中选中的某一场节目
	
	public EditText search_keybord_input;
	
	public TextgridAdapter mProgramGridAdapter;
	
	public MyGridView mGridVodShow;
	
	
	public TextView tv_search_empty_text ;


	/**
	 * 所有的节目单
	 */
	public List<LiveChannel> allTvListPro = null;
	
	/**
	 * Holds the raw typed query; the input box only mirrors it.
	 */
	public StringBuilder stringBuilder ;
	
	
	//////////搜索对话框/////////////
	// handler
	public final int MSG_GRID_FOCUSED = 0x0000ff01;// 列表获得焦点
	
	public final int MSG_AUTO_PLAY = 0x0000ff02;// 关闭对话框

	/**
	 * 搜索对话框
	 */
	public SearchChannelDialog(Context context, int requestId) {

		super(context, R.style.Dialog, requestId);

		View view = LayoutInflater.from(context).inflate(R.layout.program_search, null);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width is four fifths of the screen, e.g. 1920 px gives 1536 px, while the height is the
		// full screen.
		int screenWidth = dm.widthPixels * 4 / 5;
		int screenHeight = dm.heightPixels;

		// 设置宽度和高度
		setContentView(view, new ViewGroup.LayoutParams(screenWidth, screenHeight));

		initSearchDialogView(view);
	}

	/**
	 * 初始化搜索频道列表
	 */
	private void  initSearchDialogData() {
		
		// Must run before any search, since readyToSearch reads this list without a null check.
		// showDialog and the clear button do this.
		allTvListPro = LiveChannelPresenter.getChannels(0);
		
		// With no channels there is nothing to search, so the dialog closes with no selection.
		if(null == allTvListPro||allTvListPro.size() ==  0) {
			liveProgram = null;
			dismiss();
			return ;
		}
		
		// Resets the grid to the full channel list.
		liveChannels.clear();
		liveChannels.addAll(allTvListPro);
		
		mProgramGridAdapter.notifyDataSetChanged();
	}
	

	/**
	 * 初始化搜索对话框
	 */
	private void initSearchDialogView(View view) {
		
		stringBuilder  = new StringBuilder();
		search_keybord_input = view.findViewById(R.id.search_keybord_input);
		
		tv_search_empty_text = view.findViewById(R.id.search_empty_text);
		tv_search_empty_text.setVisibility(View.GONE);
		
		mGridVodShow = view.findViewById(R.id.search_result);
		mGridVodShow.setSelector(new ColorDrawable(0));
		
		mProgramGridAdapter = new TextgridAdapter(getContext(), liveChannels);
		mGridVodShow.setAdapter(mProgramGridAdapter);

		// 设置GridView选中事件
		mGridVodShow.setOnItemClickListener(new OnGridVodItemClickListener());
		mGridVodShow.setOnItemSelectedListener(new OnGridVodItemSelectedListener());
		// 设置GridView的焦点事件
		mGridVodShow.setOnFocusChangeListener(mSearchGvItemFocus);
		
		//设置gridview支持获取焦点
		mGridVodShow.setFocusable(true);
		
		// Clear, delete and search keys, followed by the letter, digit and dot buttons. doClick
		// tells the first three apart by id and reads the typed character from each other button's
		// tag.
		int[] ids = {
				R.id.search_keybord_full_clear,R.id.search_keybord_full_del,R.id.search_keybord_sp,R.id.btn_a,R.id.btn_b,R.id.btn_c,R.id.btn_d,
				R.id.btn_e,R.id.btn_f,R.id.btn_g,R.id.btn_h,
				R.id.btn_i,R.id.btn_j,R.id.btn_k,R.id.btn_m,R.id.btn_n,
				R.id.btn_l,R.id.btn_o,R.id.btn_p,R.id.btn_q,R.id.btn_r,
				R.id.btn_s, R.id.btn_t,R.id.btn_u, R.id.btn_v,R.id.btn_w,
				R.id.btn_x, R.id.btn_y,R.id.btn_z ,R.id.btn_0, R.id.btn_1,
				R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
				R.id.btn_7, R.id.btn_8, R.id.btn_9,R.id.bt_dot
		};

		for (int i = 0; i < ids.length; i++) {
			// The same click handler and key listener are attached to every button.
			findViewById(ids[i]).setOnClickListener(this::doClick);
			findViewById(ids[i]).setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// A space key pressed on any button adds a space and consumes the event, but
					// does not run a search.
					if (keyCode == KeyEvent.KEYCODE_SPACE) {
				        if (event.getAction() == KeyEvent.ACTION_DOWN) {
				        	stringBuilder.append(" ");
							updateInputStr();
				            return true;
				        }
				    }
					// All other keys fall through to the normal handling, including onKeyUp.
					return false;
				}
			});
		}
	}

	private void readyToSearch(boolean isLast) {
		
		// Rewrites the input box from the buffer, so callers need not update it first.
		final String changeKey = stringBuilder.toString();
		
		search_keybord_input.setText(changeKey);
		
		liveChannels.clear();
		
		// Spaces are removed and case is lowered before matching, e.g. "C C TV " becomes "cctv".
		// Search names are compared as stored, without lowering.
		String mSearchKey =  changeKey.trim().replace(" ", "").toLowerCase();
		
		for(int loop = 0;loop < allTvListPro.size();loop++) {
			
			String tmpSearchName = allTvListPro.get(loop).getSearchname();
			
			// An empty key is contained in any string, so empty input lists every channel with a
			// non-empty search name.
			if (!TextUtils.isEmpty(tmpSearchName) && tmpSearchName.contains(mSearchKey)) {
				liveChannels.add(allTvListPro.get(loop));
			}
		}
		
		mProgramGridAdapter.notifyDataSetChanged();
		
		// Only the voice path passes isLast true. A single hit is then picked automatically and
		// the dialog closes; zero or several hits leave it open.
		if (isLast && (liveChannels !=null && liveChannels.size() == 1)) {
			liveProgram = liveChannels.get(0);
			dismiss();
		}
	}

	/**
	 * 更新输入框字符串
	 */
	private void updateInputStr() {
		
		final String tmpStr = stringBuilder.toString();
		// 更新输入框
		search_keybord_input.setText(tmpStr);
	}

	/**
	 * 清除数据
	 * 
	 */
	public void clearData() {
		liveProgram = null;
		// The buffer can be null if the constructor has not run, so it is checked first.
		if (stringBuilder != null) {
			final int len = stringBuilder.length();

			if (len > 0) {
				stringBuilder.delete(0, len);
			}
			updateInputStr();
		}
	}

	/**
	 * 界面按钮点击事件
	 * 
	 * @param view
	 */
	public void doClick(View view) {
		
		final int id = view.getId();

		// Clearing reloads the full list rather than searching with an empty key. That reload can
		// also close the dialog when no channels exist.
		if (id == R.id.search_keybord_full_clear) {
			// 清空输入
			final int len = stringBuilder.length();
			if (len > 0) {
				stringBuilder.delete(0, len);
			}
			updateInputStr();
			initSearchDialogData();

		} else if (id == R.id.search_keybord_full_del) {
			// 删除最后一个字符
			if (stringBuilder.length() > 0) {
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
				updateInputStr();

				// Only runs when a character was actually removed; on an empty buffer nothing
				// changes.
				readyToSearch(false);
			}

		} else if (id == R.id.search_keybord_sp) {
			// 匹配模糊拼屏频道
			readyToSearch(false);
		} else {
			// 通过tag来获取点击的内容
			Object obj = view.getTag();
			if (obj != null) {
				// The tag object's text form is appended, so a button's tag is the character it
				// types. A button with no tag does nothing.
				stringBuilder.append(obj);
				updateInputStr();
				readyToSearch(false);
			}
		}
		
	}

	
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
    	// Every key release runs a search, including keys that match no case here. Letters are
    	// appended in upper case, which readyToSearch then lowers.
    	switch (keyCode) {
		case KeyEvent.KEYCODE_0:
			stringBuilder.append("0");
			break;
		case KeyEvent.KEYCODE_1:
			stringBuilder.append("1");
			break;
		case KeyEvent.KEYCODE_2:
			stringBuilder.append("2");
			break;
		case KeyEvent.KEYCODE_3:
			stringBuilder.append("3");
		break;
		case KeyEvent.KEYCODE_4:
			stringBuilder.append("4");
		break;
		case KeyEvent.KEYCODE_5:
			stringBuilder.append("5");
		break;
		case KeyEvent.KEYCODE_6:
			stringBuilder.append("6");
		break;
		case KeyEvent.KEYCODE_7:
			stringBuilder.append("7");
		break;
		case KeyEvent.KEYCODE_8:
			stringBuilder.append("8");
		break;
		case KeyEvent.KEYCODE_9:
			stringBuilder.append("9");
		break;
		case KeyEvent.KEYCODE_A:
			stringBuilder.append("A");
		break;
		case KeyEvent.KEYCODE_B:
			stringBuilder.append("B");
		break;
		case KeyEvent.KEYCODE_C:
			stringBuilder.append("C");
		break;
		case KeyEvent.KEYCODE_D:
			stringBuilder.append("D");
		break;
		case KeyEvent.KEYCODE_E:
			stringBuilder.append("E");
		break;
		case KeyEvent.KEYCODE_F:
			stringBuilder.append("F");
		break;
		case KeyEvent.KEYCODE_G:
			stringBuilder.append("G");
		break;
		case KeyEvent.KEYCODE_H:
			stringBuilder.append("H");
		break;
		case KeyEvent.KEYCODE_I:
			stringBuilder.append("I");
		break;
		case KeyEvent.KEYCODE_J:
			stringBuilder.append("J");
		break;
		case KeyEvent.KEYCODE_K:
			stringBuilder.append("K");
		break;
		case KeyEvent.KEYCODE_L:
			stringBuilder.append("L");
		break;
		case KeyEvent.KEYCODE_M:
			stringBuilder.append("M");
		break;
		case KeyEvent.KEYCODE_N:
			stringBuilder.append("N");
		break;
		case KeyEvent.KEYCODE_O:
			stringBuilder.append("O");
		break;
		case KeyEvent.KEYCODE_P:
			stringBuilder.append("P");
		break;
		case KeyEvent.KEYCODE_Q:
			stringBuilder.append("Q");
		break;
		case KeyEvent.KEYCODE_R:
			stringBuilder.append("R");
		break;
		case KeyEvent.KEYCODE_S:
			stringBuilder.append("S");
		break;
		case KeyEvent.KEYCODE_T:
			stringBuilder.append("T");
		break;
		case KeyEvent.KEYCODE_U:
			stringBuilder.append("U");
		break;
		case KeyEvent.KEYCODE_V:
			stringBuilder.append("V");
		break;
		case KeyEvent.KEYCODE_W:
			stringBuilder.append("W");
		break;
		case KeyEvent.KEYCODE_X:
			stringBuilder.append("X");
		break;
		case KeyEvent.KEYCODE_Y:
			stringBuilder.append("Y");
		break;
		case KeyEvent.KEYCODE_Z:
			stringBuilder.append("Z");
		break;
		case KeyEvent.KEYCODE_PERIOD://句点(.)
			stringBuilder.append(".");
		break;
		
		// Removes the last character, or does nothing on an empty buffer.
		case KeyEvent.KEYCODE_DEL:
			if (stringBuilder.length() > 0) {
				stringBuilder.deleteCharAt(stringBuilder.length() - 1 );
			}
		break;
		
		case KeyEvent.KEYCODE_CLEAR:
			
			if (stringBuilder != null) {
				int len = stringBuilder.length();
				if (len > 0) {
					stringBuilder.delete(0, len);
				}
			}
		break;
			
		default:
			break;
		}
    	
        // Runs after every key, whatever the switch did, before the default key-up handling.
        updateInputStr();
        readyToSearch(false);
       return super.onKeyUp(keyCode, event);
    }

	/**
	 * 语音切台
	 */
	public void speechSearch(String speedChannel) {
		// Skips blank input, and skips the dialog before its views exist.
		if (!TextUtils.isEmpty(speedChannel) && search_keybord_input != null) {
			final int len = stringBuilder.length();
			if (len > 0) {
				stringBuilder.delete(0, len);
			}
			// Replaces, rather than appends to, whatever was typed before.
			stringBuilder.append(speedChannel);
			updateInputStr();

			// true lets a unique match close the dialog with that channel chosen.
			readyToSearch(true);
		}
	}


	
	public Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_GRID_FOCUSED:// 
					// Arrives 200 ms after the grid gains focus. It applies the focused highlight
					// to the adapter's current selection, with -1 for the first-visible position.
					mProgramGridAdapter.setSelectExt(mProgramGridAdapter.getSelectPosition(), true, -1);
					break ;
				case MSG_AUTO_PLAY:
					dismiss();
					break;
				default:
					break ;
			}
		}
	};

	/**
	 * 搜索结果条目选中监听
	 *
	 */
	private class OnGridVodItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// 取消延迟的列表焦点消息
			mHandler.removeMessages(MSG_GRID_FOCUSED);
				
			//动态设置当前条目的状态
			final int firstPos = mGridVodShow.getFirstVisiblePosition();
			// The pending focus message is dropped first, so a selection made within the delay is
			// not overwritten by an older highlight.
			mProgramGridAdapter.setSelectExt(position, mGridVodShow.isFocused(), firstPos);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	
	/**
	 * 搜索条目点击监听
	 *
	 */
	private class OnGridVodItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// The position indexes the filtered list shown in the grid, not the full channel list.
			liveProgram = liveChannels.get(position);
			
			dismiss();
		}
	}

	/**
	 * 更新数据列表
	 * 
	 */
	public void showDialog() {
		// Loads and resets the list before showing, so each opening starts with every channel
		// listed.
		initSearchDialogData();
		show();
	}
	
	/**
	 * 搜索Item的焦点监听
	 */
	public View.OnFocusChangeListener mSearchGvItemFocus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			final int currPos = mGridVodShow.getSelectedItemPosition();
			
			final int lastPos = mGridVodShow.getLastVisiblePosition();
			
			// Losing focus clears the highlight at once. Gaining focus waits 200 ms for
			// MSG_GRID_FOCUSED, which a selection change in that time cancels.
			if (!hasFocus) {
				mProgramGridAdapter.setSelectExt(currPos, hasFocus, -1);
			} else {
				mHandler.sendEmptyMessageDelayed(MSG_GRID_FOCUSED, 200);
			}
		}
	};

	/**
	 * @return the liveProgram
	 */
	public LiveChannel getLiveProgram() {
		return liveProgram;
	}

	
	
}
