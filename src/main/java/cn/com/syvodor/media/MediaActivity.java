package cn.com.syvodor.media;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.main.adapter.FileListAdapter;
import cn.com.syvodor.main.adapter.MainMediaAdapter;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.plain.record.MainMediaItemEnum;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;

import java.util.List;

/**
 * List of the media files to protect (extras "type", "cipher", "from_sm"): the menu (protected files' count,
 * recording), then the files of the kind found on storage; a tapped file goes to its usage conditions.
 */
public class MediaActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media);
		boolean cipher = getIntent().getBooleanExtra("cipher", false);
		// Search before refresh: refresh copies from what the search found.
		GlobalData.searchTotal(this, cipher);
		GlobalData.Sm.instance(this).refresh(cipher);
		// This is a copy, so the shown list and the tapped path stay fixed if the shared list
		// changes later.
		List<String> paths = GlobalData.Sm.instance(this).getCopyPaths(cipher);
		ListView menu = findViewById(R.id.lv_media_main);
		menu.setAdapter(new MainMediaAdapter(this));
		menu.setOnItemClickListener((parent, view, position, id) -> {
			// Menu positions follow the constant order of MainMediaItemEnum.
			if (MainMediaItemEnum.getItem(position) == MainMediaItemEnum.Record) {
				startActivity(new Intent(this, MusicRecordActivity.class));
			}
		});
		ListView files = findViewById(R.id.lv_media_files);
		files.setAdapter(new FileListAdapter(this, paths));
		files.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this,
				ConditionUseActivity.class).putExtra("startEncryptedFilePath", paths.get(position))));
	}
}
