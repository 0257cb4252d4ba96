package com.app.meta.sdk.core.meta.install;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Offers whose install is pending or not yet reported. InstallOfferDaoImpl is its implementation.
 */
@Dao
public interface InstallOfferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(InstallingOffer... installingOffers);

    @Delete
    void delete(InstallingOffer... installingOffers);

    @Query("SELECT * FROM InstallingOffer")
    List<InstallingOffer> queryAll();
}
