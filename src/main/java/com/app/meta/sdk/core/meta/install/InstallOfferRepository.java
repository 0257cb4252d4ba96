/*
 * Single shared access point to the install-offer table. Reads go straight to the DAO on the
 * caller's thread, while inserts and deletes are queued on one background thread, so writes run
 * one at a time in submission order.
 */
package com.app.meta.sdk.core.meta.install;

import app.log.Logger2;

import com.app.meta.sdk.api.MetaSDK;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InstallOfferRepository {

  private static InstallOfferRepository instance;

  private InstallOfferDao dao;
  private Executor executor;

  private InstallOfferRepository() {
    // Needs the MetaSDK context to be available when the first instance is built.
    dao = MetaDataBase.getDatabase(MetaSDK.getInstance().getContext()).installOfferDao();
    executor = Executors.newSingleThreadExecutor();
  }

  public static InstallOfferRepository getInstance() {
    if (instance == null) {
      synchronized (InstallOfferRepository.class) {
        if (instance == null) {
          instance = new InstallOfferRepository();
        }
      }
    }
    return instance;
  }

  public List<InstallingOffer> queryAll() {
    return dao.queryAll();
  }

  /**
   * Returns before the row is removed, so a queryAll made right after may still see it.
   */
  public void delete(final InstallingOffer... offers) {
    Logger2.info("InstallOfferRepository", "delete: " + Arrays.toString(offers));
    executor.execute(new Runnable() {
      @Override
      public void run() {
        dao.delete(offers);
      }
    });
  }

  public void insert(final InstallingOffer... offers) {
    Logger2.info("InstallOfferRepository", "insert: " + Arrays.toString(offers));
    executor.execute(new Runnable() {
      @Override
      public void run() {
        dao.insert(offers);
      }
    });
  }
}
