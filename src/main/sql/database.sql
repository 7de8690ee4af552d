-- User database, shipped as assets/database.db (owner app.tracker.UserDatabaseHelper, read and
-- written through app.tracker.RecordStore). No code creates these tables; the asset is copied on
-- first start. Built by tools/android_build.py with sqlite3 executescript.
PRAGMA user_version = 1;

-- One row per tracked event. tur is the tool id (araclar._id in the content database: 1 emzirme,
-- 2 biberon, 3 bez, 4 uyku, 5 mama, 7 sagma, 8 banyo, 9 ilac, 10 ates, 11 olcum, 12 aktivite,
-- 19 notlar; rows with tur 21 hold the medicine names the user adds). bez_mama_tur_sol_sag holds
-- a subtype id (e.g. 30 left breast, 23 wet diaper), a comma list of ids ("40, 41") or a name,
-- and is compared with number literals (= 30, in(30), like '%30%'), so it is TEXT: the literal
-- takes the column's affinity. sure has no declared type on purpose: it holds durations and
-- amounts written as numbers and temperatures written as text like "38.0" that the edit dialog
-- splits at the dot, which an INTEGER/NUMERIC column would turn into 38.
CREATE TABLE veriler (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    tur INTEGER,
    arac_adi TEXT,
    notu TEXT,
    tarih_bas INTEGER,
    tarih_bit INTEGER,
    sure,
    bez_mama_tur_sol_sag TEXT,
    deger TEXT,
    resim TEXT
);

-- Settings: getSetting(birim) reads deger ("0" when the row is missing), setSetting only updates
-- existing rows, so every key the code writes has a row here. Values are parsed with
-- Integer.parseInt / Long.parseLong, so they are plain integer strings. setFlagColumn("ipucu")
-- writes the ipucu column of row _id=1.
CREATE TABLE ayarlar (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    birim TEXT,
    deger TEXT,
    ipucu TEXT
);
INSERT INTO ayarlar (_id, birim, deger, ipucu) VALUES
    (1, 'kayityapildimi', '0', '0'),          -- 0: first start goes to the setup screen
    (2, 'reklam', '1', '0'),                  -- 1: ads on (the purchase screen turns it to 0)
    (3, 'emzirme_alarm', '0', '0'),
    (4, 'emzirme_alarm_sure', '10800000', '0'),   -- milliseconds: 3 hours
    (5, 'uyku_alarm', '0', '0'),
    (6, 'uyku_alarm_sure', '7200000', '0'),       -- 2 hours
    (7, 'bez_alarm', '0', '0'),
    (8, 'bez_alarm_sure', '10800000', '0'),       -- 3 hours
    (9, 'sagma_alarm', '0', '0'),
    (10, 'sagma_alarm_sure', '14400000', '0'),    -- 4 hours
    (11, 'ilac_alarm', '0', '0'),
    (12, 'ilac_alarm_sure', '28800000', '0'),     -- 8 hours
    (13, 'bebe_isim', 'Bebeğim', '0');            -- fetus-weekly title (OrtakFragmentActivity)

-- The baby: only row _id=1 is read. dogum_tarihi is dd.MM.yyyy; cinsiyet 1 = boy ("erkek"),
-- 0 = girl ("kiz"); both are replaced by the setup screen. resim_base64 holds raw JPEG bytes once
-- a photo is saved; '' means none (the query asks for resim_base64!='').
CREATE TABLE bebekler (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    bebek_isim TEXT,
    dogum_tarihi TEXT,
    cinsiyet INTEGER,
    anne_isim TEXT,
    prematuremi INTEGER,
    resim_base64 BLOB
);
INSERT INTO bebekler (_id, bebek_isim, dogum_tarihi, cinsiyet, anne_isim, prematuremi, resim_base64)
VALUES (1, 'Bebeğim', '01.01.2025', 1, '', 0, '');
