/*
 * Loads and saves the signed-in user's profile. Saving runs as a chain. onDestroyed reads an
 * avatar path from getPhone; with none, it saves at once without an avatar. With one, it asks for
 * an upload token, uploads the compressed image on a new thread, and saves with the key the upload
 * returns. Each failure in the chain stops it and passes its message to setAvatarUrl after
 * showLoading. A successful save stores the new profile locally before saveProfile.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.callback.LifecycleCallback;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.view.ProfileEditView;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.UserManager;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Edits the signed-in user's profile: onCreated loads it, onDestroyed saves it, uploading a newly
 * picked avatar first and sending the uploaded file's key as the avatar.
 */
public class UserInfoUpdatePresenterImpl implements LifecycleCallback {
    private ProfileEditView view;
    private AccountService accountModel;
    private AppService uploadModel;

    public UserInfoUpdatePresenterImpl(ProfileEditView view) {
        this.view = view;
        this.accountModel = new AccountRepositoryImpl();
        this.uploadModel = new AppServiceImpl();
    }

    @Override
    public void onCreated() {
        // The form is filled from the server's copy, not the stored one; a failure's message goes
        // to setAvatarUrl.
        accountModel.refreshUser(UserManager.getUid(), UserManager.getToken()).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.setAvatarUrl(e.getMessage());
            }

            @Override
            public void onNext(UserEntity userEntity) {
                view.showUserInfo(userEntity);
            }
        });
    }

    @Override
    public void onDestroyed() {
        final String avatarPath = view.getPhone();
        // No new picture: the profile fields are sent with a null avatar.
        if (avatarPath == null) {
            save(null);
            return;
        }
        uploadModel.getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading();
                view.setAvatarUrl(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // The reply's data is used as the upload token.
                upload(avatarPath, resultEntity.getData());
            }
        });
    }

    private void upload(final String avatarPath, final String token) {
        // The upload runs on a thread started here; compressImage also runs on that thread, before
        // put.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadClient.newUploadManager().put(BitmapUtils.compressImage(avatarPath), null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        // Success is judged only by a "key" in the response, and that key is sent
                        // as the avatar. A null response, or one without a key, shows info.error
                        // instead.
                        if (response != null && response.has("key")) {
                            save(response.optString("key"));
                        } else {
                            view.showLoading();
                            view.setAvatarUrl(info.error);
                        }
                    }
                }, null);
            }
        }).start();
    }

    private void save(String avatar) {
        // All profile fields are read from the view when the save starts; avatar is null when no
        // new picture was picked.
        accountModel.updateUserInfo(UserManager.getUid(), UserManager.getToken(), view.getNickname(), view.getGender(),
                view.getBirthday(), view.getArea(), view.getSignature(), avatar).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading();
                view.setAvatarUrl(e.getMessage());
            }

            @Override
            public void onNext(UserEntity userEntity) {
                // Stored first, so the local copy already holds the saved profile when saveProfile
                // runs.
                UserManager.saveUserInfo(userEntity);
                view.showLoading();
                view.saveProfile();
            }
        });
    }
}
