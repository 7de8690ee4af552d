-- Content database, shipped as assets/roboto.ttf (owner app.tracker.AssetDatabaseHelper, read
-- through com.calrefen.bebektakibi.database.DAO). No code creates these tables; the asset is copied
-- on first start. All texts are short sample texts written for this project.
PRAGMA user_version = 1;

-- Tools and their subtypes. _id is the tur / subtype code stored in the user database; several
-- ids are fixed in the code (23-25 diaper, 30-32 breast side, 33-34 bottle, 35-36 and 51
-- measurements, 37-39 activity, 48-50 pumping side, 19 notes, 21 medicine list, 18 = fallback of
-- getVehicleId). Columns are read by name (arac_adi, arac, arac_tr, resim, ana_ekran) and, in
-- DAO.getHomeScreenItems, by position: 0 id, 4 label, 5 ana_ekran, 6 drawable name, so the order
-- matters. arac_adi is NOCASE because the code looks up both "mama" and "Mama".
-- ana_ekran: 1 = tile shown on the home grid (ids 1-12 can be toggled; 17 is the "arrange" tile).
CREATE TABLE araclar (
    _id INTEGER PRIMARY KEY,
    arac_adi TEXT COLLATE NOCASE,
    arac_tr TEXT,
    aciklama TEXT,
    arac TEXT,
    ana_ekran INTEGER,
    resim TEXT
);
INSERT INTO araclar VALUES
(1,'emzirme','Emzirme','Emzirme süresi ve taraf','Emzirme',1,'a_emzirme'),
(2,'biberon','Biberon','Biberonla beslenme miktarı','Biberon',1,'a_biberon'),
(3,'bez','Bez Değişimi','Bez değişimleri','Bez',1,'a_bez'),
(4,'uyku','Uyku','Uyku süresi','Uyku',1,'a_uyku'),
(5,'mama','Ek Gıda','Ek gıda ve mama kayıtları','Mama',1,'filtre_mama'),
(6,'kayitlar','Tüm Kayıtlar','Bütün kayıtların listesi','Kayıtlar',1,'filtre_tumu'),
(7,'sagma','Süt Sağma','Sağılan süt miktarı','Süt Sağma',1,'a_sut_pompa'),
(8,'banyo','Banyo','Banyo kayıtları','Banyo',1,'filtre_banyo'),
(9,'ilac','İlaç','İlaç kayıtları','İlaç',1,'filtre_ilac'),
(10,'ates','Ateş','Vücut sıcaklığı','Ateş',1,'filtre_ates'),
(11,'olcum','Ölçüm','Boy, kilo ve kafa çapı','Ölçüm',1,'a_olcum'),
(12,'aktivite','Aktivite','Oyun, gezinti ve emekleme','Aktivite',1,'a_oyun'),
(17,'anaekran','Düzenle','Ana ekran araçlarını seç','Düzenle',1,'ic_sekme_araclar'),
(18,'diger','Diğer','Tanımsız araç','Diğer',0,'filtre_tumu'),
(19,'notlar','Not','Notlar','Not',0,'filtre_not'),
(21,'ilaclistesi','İlaç Listesi','Kullanıcının eklediği ilaçlar','İlaç Listesi',0,'filtre_ilac'),
(23,'BezCisli','Çişli Bez','Bez: çişli','Çişli',0,'a_bez'),
(24,'BezKakali','Kakalı Bez','Bez: kakalı','Kakalı',0,'a_bez'),
(25,'BezKarisik','Çişli ve Kakalı Bez','Bez: karışık','Çişli&Kakalı',0,'a_bez'),
(26,'BanyoSampuan','Şampuanlı Banyo','Banyo: şampuan','Şampuanlı',0,'filtre_banyo'),
(27,'BanyoSaclar','Saç Yıkama','Banyo: saç','Saç Yıkama',0,'filtre_banyo'),
(28,'BanyoHepsi','Şampuan ve Saç','Banyo: hepsi','Şampuan ve Saç',0,'filtre_banyo'),
(29,'BanyoSade','Sade Banyo','Banyo: yalnız su','Sade Banyo',0,'filtre_banyo'),
(30,'Sol','Sol Göğüs','Emzirme: sol','Sol',0,'a_emzirme_left'),
(31,'Sag','Sağ Göğüs','Emzirme: sağ','Sağ',0,'a_emzirme_right'),
(32,'SolveSag','Sol ve Sağ Göğüs','Emzirme: ikisi','Sol ve Sağ',0,'a_emzirme_sagvesol'),
(33,'HazirMama','Hazır Mama','Biberon: hazır mama','Hazır Mama',0,'a_biberon'),
(34,'AnneSutu','Anne Sütü','Biberon: anne sütü','Anne Sütü',0,'a_biberon'),
(35,'Boy','Boy','Ölçüm: boy (cm)','Boy',0,'a_olcum'),
(36,'Kilo','Kilo','Ölçüm: kilo (gr)','Kilo',0,'a_olcum'),
(37,'Oyun','Oyun','Aktivite: oyun','Oyun',0,'a_oyun'),
(38,'Gezinti','Gezinti','Aktivite: gezinti','Gezinti',0,'a_gezme'),
(39,'Emekleme','Emekleme','Aktivite: emekleme','Emekleme',0,'a_oyun'),
(40,'mama1','Sebze Püresi','Ek gıda seçeneği 1','Sebze Püresi',0,'filtre_mama'),
(41,'mama2','Meyve Püresi','Ek gıda seçeneği 2','Meyve Püresi',0,'filtre_mama'),
(42,'mama3','Yoğurt','Ek gıda seçeneği 3','Yoğurt',0,'filtre_mama'),
(43,'mama4','Çorba','Ek gıda seçeneği 4','Çorba',0,'filtre_mama'),
(44,'mama5','Tahıl Lapası','Ek gıda seçeneği 5','Tahıl Lapası',0,'filtre_mama'),
(45,'mama6','Yumurta Sarısı','Ek gıda seçeneği 6','Yumurta Sarısı',0,'filtre_mama'),
(46,'mama7','Et Püresi','Ek gıda seçeneği 7','Et Püresi',0,'filtre_mama'),
(47,'mama8','Peynir','Ek gıda seçeneği 8','Peynir',0,'filtre_mama'),
(48,'solsagma','Sol Göğüs','Sağma: sol','Sol',0,'a_sut_pompa'),
(49,'sagsagma','Sağ Göğüs','Sağma: sağ','Sağ',0,'a_sut_pompa'),
(50,'solveSagsagma','Sol ve Sağ Göğüs','Sağma: ikisi','Sol ve Sağ',0,'a_sut_pompa'),
(51,'KafaCapi','Kafa Çapı','Ölçüm: kafa çapı (cm)','Kafa Çapı',0,'a_olcum');

-- Article categories. The category grid lists _id > 20 with a kat_adi, sorted by kturkce, and
-- reads columns 0 (_id), 1 (kat_adi) and 3 (resim, a drawable name; also the article banner).
-- 1-7 are the app's own series (weekly development, weekly tips, daily question, months,
-- recipes, vaccines, zodiac) and stay out of the grid (empty kat_adi).
CREATE TABLE kategoriler (
    _id INTEGER PRIMARY KEY,
    kat_adi TEXT,
    kturkce TEXT,
    resim TEXT
);
INSERT INTO kategoriler VALUES
(1,'','haftalik gelisim','bebekgelisimhafta'),
(2,'','haftanin ipucu','bebekipucu'),
(3,'','gunun sorusu','bebekipucu'),
(4,'','ilk iki yas','bebekgelisimhafta'),
(5,'','tarifler','kat_beslenme'),
(6,'','asilar','kat_saglik'),
(7,'','burclar','aracbebekburc'),
(21,'Sağlık','Saglik','kat_saglik'),
(22,'Beslenme','Beslenme','kat_beslenme'),
(23,'Uyku','Uyku','kat_uyku'),
(24,'Gelişim','Gelisim','kat_gelisim'),
(25,'Bakım','Bakim','kat_bakim'),
(26,'Anne','Anne','kat_anne'),
(27,'Oyun','Oyun','kat_oyun'),
(28,'Güvenlik','Guvenlik','kat_guvenlik');

-- Articles. kat_id is the category; alt_kat the number of the page in a numbered series (week,
-- day, month; compared as alt_kat=N, so TEXT works with the literal) or, for recipes (kat 5),
-- the starting month as two digits ("06"), and for vaccines (kat 6) the unit "ay"/"yil".
-- resim: recipe image suffix (drawable tarif_<resim>) or vaccine age. gecici is a number the DAO
-- mixes into the keys of the two extra text parts in tum_icerik_tr (0 everywhere here).
CREATE TABLE yazilar (
    _id INTEGER PRIMARY KEY,
    baslik TEXT,
    yazi_icerik TEXT,
    gecici INTEGER,
    kat_id INTEGER,
    alt_kat TEXT,
    resim TEXT
);
INSERT INTO yazilar VALUES
(1,'Ateş ne zaman yüksek sayılır?','<p>Bebeklerde ateşi ölçmenin yolları ve doktora ne zaman gidileceği hakkında örnek bir yazı.</p>',0,21,'0',''),
(2,'Aşı sonrası bakım','<p>Aşıdan sonra bebeğin rahat etmesi için yapılabilecekler üzerine örnek metin.</p>',0,21,'0',''),
(3,'Diş çıkarma belirtileri','<p>Diş çıkaran bebeklerde görülen durumlar hakkında kısa bir örnek yazı.</p>',0,21,'0',''),
(4,'Ek gıdaya geçiş','<p>Altıncı aydan sonra ek gıdaya başlarken dikkat edilecekler için örnek metin.</p>',0,22,'0',''),
(5,'Anne sütünün saklanması','<p>Sağılan sütün buzdolabında saklanması hakkında örnek bir yazı.</p>',0,22,'0',''),
(6,'Günlük su ihtiyacı','<p>Ek gıdaya geçen bebeklerde su verme üzerine kısa bir örnek metin.</p>',0,22,'0',''),
(7,'Uyku düzeni nasıl kurulur?','<p>Bebeğin gece ve gündüz uykusunu düzenlemek için örnek öneriler.</p>',0,23,'0',''),
(8,'Güvenli uyku ortamı','<p>Bebek yatağının hazırlanması hakkında örnek bir yazı.</p>',0,23,'0',''),
(9,'Gece uyanmaları','<p>Gece sık uyanan bebekler için kısa bir örnek metin.</p>',0,23,'0',''),
(10,'Emekleme dönemi','<p>Bebeklerin emeklemeye başladığı dönem hakkında örnek bir yazı.</p>',0,24,'0',''),
(11,'İlk kelimeler','<p>Konuşmanın gelişimi üzerine kısa bir örnek metin.</p>',0,24,'0',''),
(12,'Karın üstü zamanı','<p>Boyun ve sırt kaslarını güçlendiren oyunlar hakkında örnek yazı.</p>',0,24,'0',''),
(13,'Bebek banyosu','<p>Bebeği yıkarken dikkat edilecekler hakkında örnek bir metin.</p>',0,25,'0',''),
(14,'Pişik önleme','<p>Bez bölgesinin bakımı üzerine kısa bir örnek yazı.</p>',0,25,'0',''),
(15,'Tırnak kesimi','<p>Bebek tırnaklarını güvenle kesmek için örnek öneriler.</p>',0,25,'0',''),
(16,'Doğum sonrası dinlenme','<p>Annenin doğumdan sonra dinlenmesi hakkında örnek bir yazı.</p>',0,26,'0',''),
(17,'Emzirirken beslenme','<p>Emziren annenin beslenmesi üzerine kısa bir örnek metin.</p>',0,26,'0',''),
(18,'Yardım istemek','<p>Yeni ebeveynlerin destek alması hakkında örnek yazı.</p>',0,26,'0',''),
(19,'Ce-ee oyunu','<p>Basit oyunların bebeğin gelişimine katkısı hakkında örnek bir metin.</p>',0,27,'0',''),
(20,'Renkli kitaplar','<p>Bebekle kitap okumanın faydaları üzerine kısa bir örnek yazı.</p>',0,27,'0',''),
(21,'Müzik ve ritim','<p>Şarkı ve ritim oyunları hakkında örnek öneriler.</p>',0,27,'0',''),
(22,'Ev içi güvenlik','<p>Evde bebeği korumak için alınabilecek önlemler hakkında örnek yazı.</p>',0,28,'0',''),
(23,'Araba koltuğu','<p>Bebek oto koltuğunun kullanımı üzerine kısa bir örnek metin.</p>',0,28,'0',''),
(24,'Küçük parçalar','<p>Yutulabilecek küçük eşyalara karşı önlemler hakkında örnek yazı.</p>',0,28,'0',''),
(41,'Hepatit B (1. doz)','<p>Hepatit B (1. doz) aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','0'),
(42,'Hepatit B (2. doz)','<p>Hepatit B (2. doz) aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','1'),
(43,'BCG','<p>BCG aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','2'),
(44,'Karma aşı (1. doz)','<p>Karma aşı (1. doz) aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','2'),
(45,'Karma aşı (2. doz)','<p>Karma aşı (2. doz) aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','4'),
(46,'Karma aşı (3. doz)','<p>Karma aşı (3. doz) aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','6'),
(47,'KKK','<p>KKK aşısı hakkında örnek bilgi metni.</p>',0,6,'ay','12'),
(48,'Okul öncesi rapel','<p>Okul öncesi rapel aşısı hakkında örnek bilgi metni.</p>',0,6,'yil','4-6 yaş'),
(51,'Havuç Püresi','<p>Haşlanmış havucu ezerek pürüzsüz bir püre hazırlayın. (örnek tarif)</p>',0,5,'06','1'),
(52,'Elma Püresi','<p>Buharda pişen elmayı ezip ılık olarak verin. (örnek tarif)</p>',0,5,'06','2'),
(53,'Yoğurtlu Muz','<p>Ezilmiş muzu biraz yoğurtla karıştırın. (örnek tarif)</p>',0,5,'08','3'),
(54,'Sebze Çorbası','<p>Kabak, patates ve havucu haşlayıp blenderdan geçirin. (örnek tarif)</p>',0,5,'09','4'),
(61,'Koç Burcu Bebeği','<p>Koç burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'1',''),
(62,'Boğa Burcu Bebeği','<p>Boğa burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'2',''),
(63,'İkizler Burcu Bebeği','<p>İkizler burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'3',''),
(64,'Yengeç Burcu Bebeği','<p>Yengeç burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'4',''),
(65,'Aslan Burcu Bebeği','<p>Aslan burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'5',''),
(66,'Başak Burcu Bebeği','<p>Başak burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'6',''),
(67,'Terazi Burcu Bebeği','<p>Terazi burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'7',''),
(68,'Akrep Burcu Bebeği','<p>Akrep burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'8',''),
(69,'Yay Burcu Bebeği','<p>Yay burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'9',''),
(70,'Oğlak Burcu Bebeği','<p>Oğlak burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'10',''),
(71,'Kova Burcu Bebeği','<p>Kova burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'11',''),
(72,'Balık Burcu Bebeği','<p>Balık burcunda doğan bebekler hakkında örnek bir metin.</p>',0,7,'12','');

-- Numbered series, one article per page of the pager (OrtakFragmentActivity: kat 1 weeks 1-52,
-- kat 2 weeks 1-158, kat 3 days 1-365 and the home screen's daily question up to day 373, kat 4
-- months 1-24). Found by kat_id and alt_kat.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 400)
INSERT INTO yazilar (_id, baslik, yazi_icerik, gecici, kat_id, alt_kat, resim)
SELECT 100 + i, i || '. ay', '<p>Bebeğiniz ' || i || ' aylık. Bu ay için örnek gelişim metni.</p>', 0, 4, i, ''
  FROM n WHERE i <= 24
UNION ALL
SELECT 200 + i, i || '. hafta gelişimi', '<p>Bebeğiniz ' || i || ' haftalık. Bu hafta için örnek gelişim metni.</p>', 0, 1, i, ''
  FROM n WHERE i <= 52
UNION ALL
SELECT 300 + i, i || '. haftanın ipucu', '<p>' || i || '. hafta için örnek bir ipucu.</p>', 0, 2, i, ''
  FROM n WHERE i <= 158
UNION ALL
SELECT 500 + i, i || '. günün sorusu: Bebeğim bugün neler yapabilir?', '<p>' || i || '. gün için örnek cevap metni.</p>', 0, 3, i, ''
  FROM n;

-- Extra text parts of the articles. The DAO appends icerik of the row whose deg equals
-- baslangic_ayar.dayIndexFor(_id, gecici) and icerik2 of the row whose deg2 equals
-- monthIndexFor(_id, gecici, deg) (via ayarlar.computeDayIndex / calendarOffset,
-- yazilar_detay.offsetBySquare, MainActivity.sumDigits and hakkimizda.computeOffset). A missing
-- row makes getArticleById throw, so one row per article is made here with both keys computed
-- the same way in SQL (sd = sumDigits: digit sum, 0 for n <= 0). If that Java arithmetic changes,
-- change this statement with it.
CREATE TABLE tum_icerik_tr (
    deg INTEGER,
    icerik TEXT,
    deg2 INTEGER,
    icerik2 TEXT
);
CREATE TEMP TABLE k1 AS SELECT _id AS i, gecici AS g, (CASE WHEN (_id)>0 THEN (_id)%10+(_id)/10%10+(_id)/100%10+(_id)/1000%10+(_id)/10000%10+(_id)/100000%10+(_id)/1000000%10+(_id)/10000000%10+(_id)/100000000%10+(_id)/1000000000%10 ELSE 0 END) AS si, (CASE WHEN (gecici)>0 THEN (gecici)%10+(gecici)/10%10+(gecici)/100%10+(gecici)/1000%10+(gecici)/10000%10+(gecici)/100000%10+(gecici)/1000000%10+(gecici)/10000000%10+(gecici)/100000000%10+(gecici)/1000000000%10 ELSE 0 END) AS sg FROM yazilar;
CREATE TEMP TABLE k2 AS SELECT *, ((sg - 1) * g + (si + i)) * (sg + si) AS p FROM k1;
CREATE TEMP TABLE k3 AS SELECT *, p - (sg - 1) * sg - (CASE WHEN (p - 1)>0 THEN (p - 1)%10+(p - 1)/10%10+(p - 1)/100%10+(p - 1)/1000%10+(p - 1)/10000%10+(p - 1)/100000%10+(p - 1)/1000000%10+(p - 1)/10000000%10+(p - 1)/100000000%10+(p - 1)/1000000000%10 ELSE 0 END) * (CASE WHEN (p + p)>0 THEN (p + p)%10+(p + p)/10%10+(p + p)/100%10+(p + p)/1000%10+(p + p)/10000%10+(p + p)/100000%10+(p + p)/1000000%10+(p + p)/10000000%10+(p + p)/100000000%10+(p + p)/1000000000%10 ELSE 0 END) AS base FROM k2;
CREATE TEMP TABLE k4 AS SELECT *, base - (CASE WHEN (base)>0 THEN (base)%10+(base)/10%10+(base)/100%10+(base)/1000%10+(base)/10000%10+(base)/100000%10+(base)/1000000%10+(base)/10000000%10+(base)/100000000%10+(base)/1000000000%10 ELSE 0 END) AS x FROM k3;
CREATE TEMP TABLE k5 AS SELECT *, x + (CASE WHEN (x)>0 THEN (x)%10+(x)/10%10+(x)/100%10+(x)/1000%10+(x)/10000%10+(x)/100000%10+(x)/1000000%10+(x)/10000000%10+(x)/100000000%10+(x)/1000000000%10 ELSE 0 END) * (CASE WHEN (x)>0 THEN (x)%10+(x)/10%10+(x)/100%10+(x)/1000%10+(x)/10000%10+(x)/100000%10+(x)/1000000%10+(x)/10000000%10+(x)/100000000%10+(x)/1000000000%10 ELSE 0 END) AS deg, sg + sg * i AS comb FROM k4;
CREATE TEMP TABLE k6 AS SELECT *, (CASE WHEN (deg)>0 THEN (deg)%10+(deg)/10%10+(deg)/100%10+(deg)/1000%10+(deg)/10000%10+(deg)/100000%10+(deg)/1000000%10+(deg)/10000000%10+(deg)/100000000%10+(deg)/1000000000%10 ELSE 0 END) AS sdeg FROM k5;
CREATE TEMP TABLE k7 AS SELECT *, (sdeg - 1 + comb + (si + i)) * ((CASE WHEN (comb)>0 THEN (comb)%10+(comb)/10%10+(comb)/100%10+(comb)/1000%10+(comb)/10000%10+(comb)/100000%10+(comb)/1000000%10+(comb)/10000000%10+(comb)/100000000%10+(comb)/1000000000%10 ELSE 0 END) + si) AS mx FROM k6;
INSERT INTO tum_icerik_tr (deg, icerik, deg2, icerik2)
SELECT deg, '<br><br>Bu bölüm örnek bir ek bilgi metnidir.',
       mx - sdeg + i * 31 + deg * 372 + comb, '<br>Her bebek farklıdır; sorularınız için doktorunuza danışın.'
  FROM k7;
DROP TABLE k1; DROP TABLE k2; DROP TABLE k3; DROP TABLE k4; DROP TABLE k5; DROP TABLE k6; DROP TABLE k7;

-- Week cards (getBabyWeekField: hafta = weeks since birth). Weeks 0-260.
CREATE TABLE bebek_resim (
    hafta INTEGER,
    mey_ismi TEXT,
    aciklama TEXT
);
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 260)
INSERT INTO bebek_resim SELECT i, 'Hafta ' || i, 'Bebeğiniz ' || i || ' haftalık. Bu hafta için örnek açıklama metni.' FROM n;

-- Growth reference percentiles (sample values made for this app: smooth curves through rounded
-- medians, percentiles from a fixed spread; not a clinical table). cins 'kiz' / 'erkek'; tur 'boy'
-- (cm), 'kilo' (kg; the chart multiplies by 1000), 'kafa' (head circumference, cm); ay = month.
CREATE TABLE buyumetablo (
    cins TEXT, tur TEXT, ay INTEGER,
    p3 REAL, p5 REAL, p10 REAL, p15 REAL, p25 REAL, p50 REAL, p75 REAL, p85 REAL, p90 REAL, p95 REAL, p97 REAL
);
INSERT INTO buyumetablo VALUES
('erkek','boy',0,46.5,46.9,47.6,48.0,48.7,49.9,51.1,51.8,52.2,52.9,53.3),
('erkek','boy',1,51.0,51.5,52.2,52.7,53.4,54.7,56.0,56.7,57.2,57.9,58.4),
('erkek','boy',2,54.4,54.9,55.7,56.2,57.0,58.4,59.8,60.6,61.1,61.9,62.4),
('erkek','boy',3,57.2,57.8,58.6,59.1,59.9,61.4,62.9,63.7,64.2,65.0,65.6),
('erkek','boy',4,59.6,60.1,61.0,61.5,62.3,63.9,65.5,66.3,66.8,67.7,68.2),
('erkek','boy',5,61.3,61.9,62.7,63.3,64.2,65.8,67.3,68.2,68.8,69.6,70.2),
('erkek','boy',6,63.0,63.6,64.5,65.1,66.0,67.6,69.2,70.1,70.7,71.6,72.2),
('erkek','boy',7,64.4,65.0,65.9,66.5,67.4,69.1,70.7,71.6,72.3,73.2,73.7),
('erkek','boy',8,65.8,66.4,67.3,67.9,68.8,70.5,72.2,73.2,73.8,74.7,75.3),
('erkek','boy',9,67.1,67.7,68.7,69.3,70.3,72.0,73.7,74.7,75.3,76.3,76.9),
('erkek','boy',10,68.3,68.9,69.9,70.5,71.5,73.2,75.0,76.0,76.6,77.6,78.2),
('erkek','boy',11,69.4,70.1,71.0,71.7,72.7,74.5,76.3,77.2,77.9,78.9,79.5),
('erkek','boy',12,70.6,71.2,72.2,72.9,73.9,75.7,77.5,78.5,79.2,80.2,80.8),
('erkek','boy',13,71.6,72.3,73.3,73.9,74.9,76.8,78.7,79.7,80.3,81.3,82.0),
('erkek','boy',14,72.6,73.3,74.3,75.0,76.0,77.9,79.8,80.8,81.5,82.5,83.2),
('erkek','boy',15,73.7,74.3,75.4,76.1,77.1,79.0,80.9,81.9,82.6,83.7,84.3),
('erkek','boy',16,74.7,75.4,76.4,77.1,78.2,80.1,82.0,83.1,83.8,84.8,85.5),
('erkek','boy',17,75.7,76.4,77.5,78.2,79.2,81.2,83.2,84.2,84.9,86.0,86.7),
('erkek','boy',18,76.7,77.4,78.5,79.2,80.3,82.3,84.3,85.4,86.1,87.2,87.9),
('erkek','boy',19,77.6,78.3,79.4,80.1,81.2,83.2,85.2,86.3,87.1,88.1,88.9),
('erkek','boy',20,78.4,79.2,80.3,81.0,82.1,84.1,86.2,87.3,88.0,89.1,89.8),
('erkek','boy',21,79.3,80.0,81.1,81.9,83.0,85.0,87.1,88.2,89.0,90.1,90.8),
('erkek','boy',22,80.1,80.9,82.0,82.8,83.9,86.0,88.1,89.2,89.9,91.1,91.8),
('erkek','boy',23,81.0,81.7,82.9,83.6,84.8,86.9,89.0,90.1,90.9,92.0,92.8),
('erkek','boy',24,81.9,82.6,83.7,84.5,85.7,87.8,89.9,91.1,91.9,93.0,93.7),
('erkek','boy',30,85.7,86.5,87.7,88.5,89.7,91.9,94.2,95.4,96.2,97.4,98.2),
('erkek','boy',36,89.6,90.4,91.7,92.5,93.8,96.1,98.4,99.7,100.5,101.8,102.6),
('erkek','boy',42,92.9,93.8,95.1,96.0,97.3,99.7,102.1,103.4,104.3,105.6,106.5),
('erkek','boy',48,96.3,97.2,98.5,99.4,100.8,103.3,105.8,107.2,108.1,109.4,110.3),
('erkek','boy',54,99.4,100.3,101.7,102.7,104.1,106.7,109.2,110.6,111.6,113.0,113.9),
('erkek','boy',60,102.6,103.5,104.9,105.9,107.3,110.0,112.7,114.1,115.1,116.5,117.4);
INSERT INTO buyumetablo VALUES
('kiz','boy',0,45.8,46.2,46.8,47.3,47.9,49.1,50.3,50.9,51.4,52.0,52.4),
('kiz','boy',1,50.1,50.5,51.2,51.7,52.4,53.7,55.0,55.7,56.2,56.9,57.3),
('kiz','boy',2,53.2,53.7,54.5,55.0,55.7,57.1,58.5,59.2,59.7,60.5,61.0),
('kiz','boy',3,55.8,56.3,57.0,57.6,58.3,59.8,61.3,62.0,62.6,63.3,63.8),
('kiz','boy',4,57.9,58.4,59.2,59.8,60.6,62.1,63.6,64.4,65.0,65.8,66.3),
('kiz','boy',5,59.6,60.1,61.0,61.5,62.3,63.9,65.5,66.3,66.8,67.7,68.2),
('kiz','boy',6,61.3,61.8,62.7,63.2,64.1,65.7,67.3,68.2,68.7,69.6,70.1),
('kiz','boy',7,62.6,63.2,64.1,64.7,65.5,67.2,68.8,69.7,70.3,71.1,71.7),
('kiz','boy',8,64.0,64.6,65.5,66.1,67.0,68.6,70.3,71.2,71.8,72.7,73.3),
('kiz','boy',9,65.4,65.9,66.9,67.5,68.4,70.1,71.8,72.7,73.3,74.3,74.8),
('kiz','boy',10,66.6,67.2,68.1,68.7,69.7,71.4,73.1,74.1,74.7,75.6,76.2),
('kiz','boy',11,67.8,68.4,69.3,70.0,70.9,72.7,74.5,75.4,76.1,77.0,77.6),
('kiz','boy',12,69.0,69.6,70.6,71.2,72.2,74.0,75.8,76.8,77.4,78.4,79.0),
('kiz','boy',13,70.0,70.7,71.6,72.3,73.3,75.1,76.9,77.9,78.6,79.6,80.2),
('kiz','boy',14,71.1,71.7,72.7,73.4,74.4,76.2,78.1,79.1,79.8,80.7,81.4),
('kiz','boy',15,72.1,72.8,73.8,74.5,75.5,77.3,79.2,80.2,80.9,81.9,82.6),
('kiz','boy',16,73.2,73.8,74.8,75.5,76.6,78.5,80.4,81.4,82.1,83.1,83.8),
('kiz','boy',17,74.2,74.9,75.9,76.6,77.7,79.6,81.5,82.6,83.3,84.3,85.0),
('kiz','boy',18,75.2,75.9,77.0,77.7,78.7,80.7,82.7,83.7,84.4,85.5,86.2),
('kiz','boy',19,76.1,76.8,77.9,78.6,79.7,81.7,83.6,84.7,85.4,86.5,87.2),
('kiz','boy',20,77.0,77.7,78.8,79.5,80.6,82.6,84.6,85.7,86.4,87.5,88.2),
('kiz','boy',21,77.9,78.6,79.7,80.4,81.5,83.6,85.6,86.7,87.4,88.5,89.2),
('kiz','boy',22,78.8,79.5,80.6,81.3,82.4,84.5,86.6,87.7,88.4,89.5,90.2),
('kiz','boy',23,79.7,80.4,81.5,82.3,83.4,85.5,87.5,88.6,89.4,90.5,91.2),
('kiz','boy',24,80.5,81.3,82.4,83.2,84.3,86.4,88.5,89.6,90.4,91.5,92.3),
('kiz','boy',30,84.6,85.4,86.6,87.4,88.5,90.8,93.0,94.1,94.9,96.1,96.9),
('kiz','boy',36,88.7,89.5,90.7,91.6,92.8,95.1,97.4,98.6,99.5,100.7,101.5),
('kiz','boy',42,92.2,93.0,94.3,95.2,96.5,98.9,101.3,102.6,103.5,104.8,105.6),
('kiz','boy',48,95.7,96.6,98.0,98.9,100.2,102.7,105.2,106.5,107.4,108.8,109.7),
('kiz','boy',54,98.9,99.8,101.2,102.1,103.5,106.1,108.6,110.0,110.9,112.3,113.2),
('kiz','boy',60,102.0,102.9,104.4,105.3,106.7,109.4,112.1,113.5,114.4,115.9,116.8);
INSERT INTO buyumetablo VALUES
('erkek','kilo',0,2.63,2.71,2.83,2.91,3.04,3.30,3.58,3.74,3.85,4.02,4.14),
('erkek','kilo',1,3.59,3.69,3.86,3.97,4.15,4.50,4.88,5.10,5.25,5.48,5.64),
('erkek','kilo',2,4.47,4.60,4.80,4.95,5.16,5.60,6.07,6.34,6.53,6.82,7.02),
('erkek','kilo',3,5.11,5.25,5.49,5.65,5.90,6.40,6.94,7.25,7.46,7.80,8.02),
('erkek','kilo',4,5.59,5.75,6.00,6.18,6.46,7.00,7.59,7.93,8.16,8.53,8.77),
('erkek','kilo',5,5.94,6.12,6.39,6.58,6.87,7.45,8.08,8.44,8.69,9.08,9.34),
('erkek','kilo',6,6.30,6.48,6.77,6.98,7.29,7.90,8.57,8.95,9.21,9.62,9.90),
('erkek','kilo',7,6.57,6.76,7.06,7.27,7.59,8.23,8.93,9.32,9.60,10.03,10.32),
('erkek','kilo',8,6.84,7.03,7.35,7.57,7.90,8.57,9.29,9.70,9.99,10.44,10.74),
('erkek','kilo',9,7.10,7.31,7.63,7.86,8.21,8.90,9.65,10.08,10.38,10.84,11.15),
('erkek','kilo',10,7.29,7.50,7.83,8.07,8.42,9.13,9.90,10.34,10.65,11.13,11.45),
('erkek','kilo',11,7.47,7.69,8.03,8.27,8.64,9.37,10.16,10.61,10.92,11.41,11.74),
('erkek','kilo',12,7.66,7.88,8.23,8.48,8.85,9.60,10.41,10.87,11.20,11.70,12.03),
('erkek','kilo',13,7.83,8.06,8.42,8.67,9.05,9.82,10.64,11.12,11.45,11.96,12.30),
('erkek','kilo',14,8.01,8.24,8.60,8.86,9.25,10.03,10.88,11.36,11.70,12.22,12.57),
('erkek','kilo',15,8.18,8.41,8.79,9.05,9.45,10.25,11.11,11.61,11.95,12.49,12.85),
('erkek','kilo',16,8.35,8.59,8.97,9.24,9.65,10.47,11.35,11.85,12.21,12.75,13.12),
('erkek','kilo',17,8.52,8.77,9.16,9.43,9.85,10.68,11.58,12.10,12.46,13.01,13.39),
('erkek','kilo',18,8.70,8.95,9.35,9.63,10.05,10.90,11.82,12.34,12.71,13.28,13.66),
('erkek','kilo',19,8.87,9.13,9.53,9.82,10.25,11.12,12.05,12.59,12.97,13.54,13.93),
('erkek','kilo',20,9.04,9.30,9.72,10.01,10.45,11.33,12.29,12.83,13.22,13.81,14.20),
('erkek','kilo',21,9.22,9.48,9.90,10.20,10.65,11.55,12.52,13.08,13.47,14.07,14.47),
('erkek','kilo',22,9.39,9.66,10.09,10.39,10.85,11.77,12.76,13.32,13.72,14.33,14.75),
('erkek','kilo',23,9.56,9.84,10.27,10.58,11.05,11.98,12.99,13.57,13.98,14.60,15.02),
('erkek','kilo',24,9.73,10.01,10.46,10.77,11.25,12.20,13.23,13.82,14.23,14.86,15.29),
('erkek','kilo',30,10.57,10.88,11.36,11.70,12.22,13.25,14.37,15.00,15.45,16.14,16.61),
('erkek','kilo',36,11.41,11.74,12.26,12.63,13.19,14.30,15.50,16.19,16.68,17.42,17.92),
('erkek','kilo',42,12.21,12.56,13.12,13.51,14.11,15.30,16.59,17.33,17.84,18.64,19.17),
('erkek','kilo',48,13.01,13.38,13.98,14.39,15.03,16.30,17.67,18.46,19.01,19.86,20.43),
('erkek','kilo',54,13.80,14.20,14.83,15.28,15.96,17.30,18.76,19.59,20.18,21.08,21.68),
('erkek','kilo',60,14.60,15.02,15.69,16.16,16.88,18.30,19.84,20.72,21.34,22.29,22.93);
INSERT INTO buyumetablo VALUES
('kiz','kilo',0,2.55,2.63,2.74,2.83,2.95,3.20,3.47,3.62,3.73,3.90,4.01),
('kiz','kilo',1,3.35,3.45,3.60,3.71,3.87,4.20,4.55,4.76,4.90,5.12,5.26),
('kiz','kilo',2,4.07,4.19,4.37,4.50,4.70,5.10,5.53,5.78,5.95,6.21,6.39),
('kiz','kilo',3,4.63,4.76,4.97,5.12,5.35,5.80,6.29,6.57,6.76,7.07,7.27),
('kiz','kilo',4,5.11,5.25,5.49,5.65,5.90,6.40,6.94,7.25,7.46,7.80,8.02),
('kiz','kilo',5,5.47,5.62,5.87,6.05,6.32,6.85,7.43,7.76,7.99,8.34,8.58),
('kiz','kilo',6,5.82,5.99,6.26,6.45,6.73,7.30,7.91,8.27,8.51,8.89,9.15),
('kiz','kilo',7,6.06,6.24,6.52,6.71,7.01,7.60,8.24,8.61,8.86,9.26,9.52),
('kiz','kilo',8,6.30,6.48,6.77,6.98,7.29,7.90,8.57,8.95,9.21,9.62,9.90),
('kiz','kilo',9,6.54,6.73,7.03,7.24,7.56,8.20,8.89,9.29,9.56,9.99,10.28),
('kiz','kilo',10,6.73,6.92,7.23,7.45,7.78,8.43,9.14,9.55,9.84,10.27,10.57),
('kiz','kilo',11,6.92,7.11,7.43,7.65,7.99,8.67,9.40,9.81,10.11,10.56,10.86),
('kiz','kilo',12,7.10,7.31,7.63,7.86,8.21,8.90,9.65,10.08,10.38,10.84,11.15),
('kiz','kilo',13,7.27,7.48,7.82,8.05,8.41,9.12,9.88,10.32,10.63,11.11,11.43),
('kiz','kilo',14,7.45,7.66,8.00,8.24,8.61,9.33,10.12,10.57,10.89,11.37,11.70),
('kiz','kilo',15,7.62,7.84,8.19,8.43,8.81,9.55,10.35,10.81,11.14,11.63,11.97),
('kiz','kilo',16,7.79,8.02,8.37,8.62,9.01,9.77,10.59,11.06,11.39,11.90,12.24),
('kiz','kilo',17,7.97,8.19,8.56,8.82,9.21,9.98,10.82,11.30,11.64,12.16,12.51),
('kiz','kilo',18,8.14,8.37,8.75,9.01,9.41,10.20,11.06,11.55,11.90,12.43,12.78),
('kiz','kilo',19,8.31,8.55,8.93,9.20,9.61,10.42,11.29,11.80,12.15,12.69,13.05),
('kiz','kilo',20,8.48,8.73,9.12,9.39,9.81,10.63,11.53,12.04,12.40,12.95,13.33),
('kiz','kilo',21,8.66,8.91,9.30,9.58,10.01,10.85,11.76,12.29,12.65,13.22,13.60),
('kiz','kilo',22,8.83,9.08,9.49,9.77,10.21,11.07,12.00,12.53,12.91,13.48,13.87),
('kiz','kilo',23,9.00,9.26,9.67,9.96,10.41,11.28,12.23,12.78,13.16,13.75,14.14),
('kiz','kilo',24,9.18,9.44,9.86,10.16,10.61,11.50,12.47,13.02,13.41,14.01,14.41),
('kiz','kilo',30,10.13,10.42,10.89,11.22,11.71,12.70,13.77,14.38,14.81,15.47,15.92),
('kiz','kilo',36,11.09,11.41,11.92,12.28,12.82,13.90,15.07,15.74,16.21,16.93,17.42),
('kiz','kilo',42,11.97,12.31,12.86,13.25,13.83,15.00,16.26,16.99,17.49,18.27,18.80),
('kiz','kilo',48,12.85,13.22,13.80,14.22,14.85,16.10,17.46,18.23,18.78,19.61,20.18),
('kiz','kilo',54,13.68,14.08,14.70,15.15,15.82,17.15,18.59,19.42,20.00,20.89,21.49),
('kiz','kilo',60,14.52,14.94,15.60,16.07,16.79,18.20,19.73,20.61,21.23,22.17,22.81);
INSERT INTO buyumetablo VALUES
('erkek','kafa',0,32.5,32.7,33.1,33.4,33.8,34.5,35.2,35.6,35.9,36.3,36.5),
('erkek','kafa',1,35.1,35.4,35.8,36.1,36.5,37.3,38.1,38.5,38.8,39.2,39.5),
('erkek','kafa',2,36.8,37.1,37.5,37.8,38.3,39.1,39.9,40.4,40.7,41.1,41.4),
('erkek','kafa',3,38.1,38.4,38.9,39.2,39.7,40.5,41.3,41.8,42.1,42.6,42.9),
('erkek','kafa',4,39.2,39.5,39.9,40.3,40.7,41.6,42.5,42.9,43.3,43.7,44.0),
('erkek','kafa',5,40.0,40.3,40.8,41.1,41.6,42.5,43.3,43.8,44.1,44.6,44.9),
('erkek','kafa',6,40.8,41.1,41.6,41.9,42.4,43.3,44.2,44.7,45.0,45.5,45.8),
('erkek','kafa',7,41.3,41.6,42.1,42.4,42.9,43.8,44.7,45.2,45.6,46.1,46.4),
('erkek','kafa',8,41.8,42.1,42.6,42.9,43.4,44.4,45.3,45.8,46.1,46.6,47.0),
('erkek','kafa',9,42.3,42.6,43.1,43.5,44.0,44.9,45.8,46.3,46.7,47.2,47.5),
('erkek','kafa',10,42.7,43.0,43.5,43.8,44.4,45.3,46.2,46.8,47.1,47.6,47.9),
('erkek','kafa',11,43.0,43.4,43.9,44.2,44.7,45.7,46.7,47.2,47.5,48.0,48.4),
('erkek','kafa',12,43.4,43.7,44.3,44.6,45.1,46.1,47.1,47.6,47.9,48.5,48.8),
('erkek','kafa',13,43.6,44.0,44.5,44.8,45.3,46.3,47.3,47.8,48.2,48.7,49.0),
('erkek','kafa',14,43.8,44.2,44.7,45.0,45.6,46.5,47.5,48.0,48.4,48.9,49.2),
('erkek','kafa',15,44.0,44.4,44.9,45.2,45.8,46.8,47.7,48.3,48.6,49.1,49.5),
('erkek','kafa',16,44.2,44.6,45.1,45.5,46.0,47.0,47.9,48.5,48.8,49.4,49.7),
('erkek','kafa',17,44.4,44.8,45.3,45.7,46.2,47.2,48.2,48.7,49.1,49.6,49.9),
('erkek','kafa',18,44.6,45.0,45.5,45.9,46.4,47.4,48.4,48.9,49.3,49.8,50.2),
('erkek','kafa',19,44.8,45.1,45.7,46.0,46.6,47.5,48.5,49.1,49.4,50.0,50.3),
('erkek','kafa',20,44.9,45.3,45.8,46.2,46.7,47.7,48.7,49.2,49.6,50.1,50.5),
('erkek','kafa',21,45.1,45.4,45.9,46.3,46.9,47.8,48.8,49.4,49.8,50.3,50.6),
('erkek','kafa',22,45.2,45.6,46.1,46.5,47.0,48.0,49.0,49.5,49.9,50.4,50.8),
('erkek','kafa',23,45.3,45.7,46.2,46.6,47.1,48.1,49.2,49.7,50.1,50.6,51.0),
('erkek','kafa',24,45.5,45.8,46.4,46.7,47.3,48.3,49.3,49.9,50.2,50.8,51.1),
('erkek','kafa',30,46.0,46.4,47.0,47.3,47.9,48.9,49.9,50.5,50.8,51.4,51.8),
('erkek','kafa',36,46.6,47.0,47.5,47.9,48.5,49.5,50.5,51.1,51.5,52.0,52.4),
('erkek','kafa',42,47.0,47.4,47.9,48.3,48.9,49.9,50.9,51.5,51.9,52.4,52.8),
('erkek','kafa',48,47.4,47.7,48.3,48.7,49.2,50.3,51.4,51.9,52.3,52.9,53.2),
('erkek','kafa',54,47.6,48.0,48.6,49.0,49.5,50.6,51.7,52.2,52.6,53.2,53.6),
('erkek','kafa',60,47.9,48.3,48.9,49.3,49.8,50.9,52.0,52.5,52.9,53.5,53.9);
INSERT INTO buyumetablo VALUES
('kiz','kafa',0,31.9,32.2,32.6,32.8,33.2,33.9,34.6,35.0,35.2,35.6,35.9),
('kiz','kafa',1,34.4,34.6,35.0,35.3,35.7,36.5,37.3,37.7,38.0,38.4,38.6),
('kiz','kafa',2,36.1,36.3,36.8,37.1,37.5,38.3,39.1,39.5,39.8,40.3,40.5),
('kiz','kafa',3,37.2,37.5,37.9,38.2,38.7,39.5,40.3,40.8,41.1,41.5,41.8),
('kiz','kafa',4,38.2,38.5,39.0,39.3,39.8,40.6,41.4,41.9,42.2,42.7,43.0),
('kiz','kafa',5,39.0,39.3,39.8,40.1,40.5,41.4,42.3,42.7,43.0,43.5,43.8),
('kiz','kafa',6,39.7,40.0,40.5,40.8,41.3,42.2,43.1,43.6,43.9,44.4,44.7),
('kiz','kafa',7,40.2,40.6,41.0,41.4,41.8,42.7,43.6,44.1,44.4,44.9,45.2),
('kiz','kafa',8,40.7,41.1,41.5,41.9,42.4,43.3,44.2,44.7,45.0,45.5,45.8),
('kiz','kafa',9,41.2,41.6,42.1,42.4,42.9,43.8,44.7,45.2,45.5,46.0,46.4),
('kiz','kafa',10,41.6,41.9,42.4,42.7,43.2,44.2,45.1,45.6,45.9,46.4,46.7),
('kiz','kafa',11,41.9,42.3,42.8,43.1,43.6,44.5,45.5,46.0,46.3,46.8,47.1),
('kiz','kafa',12,42.3,42.6,43.1,43.5,44.0,44.9,45.8,46.3,46.7,47.2,47.5),
('kiz','kafa',13,42.5,42.8,43.3,43.7,44.2,45.1,46.1,46.6,46.9,47.4,47.7),
('kiz','kafa',14,42.7,43.0,43.5,43.9,44.4,45.3,46.3,46.8,47.1,47.6,48.0),
('kiz','kafa',15,42.9,43.2,43.7,44.1,44.6,45.5,46.5,47.0,47.4,47.9,48.2),
('kiz','kafa',16,43.1,43.4,43.9,44.3,44.8,45.8,46.7,47.2,47.6,48.1,48.4),
('kiz','kafa',17,43.3,43.6,44.2,44.5,45.0,46.0,46.9,47.5,47.8,48.3,48.7),
('kiz','kafa',18,43.5,43.8,44.4,44.7,45.2,46.2,47.2,47.7,48.0,48.6,48.9),
('kiz','kafa',19,43.7,44.0,44.5,44.9,45.4,46.4,47.3,47.9,48.2,48.7,49.1),
('kiz','kafa',20,43.8,44.2,44.7,45.0,45.6,46.5,47.5,48.0,48.4,48.9,49.2),
('kiz','kafa',21,44.0,44.3,44.8,45.2,45.7,46.7,47.7,48.2,48.6,49.1,49.4),
('kiz','kafa',22,44.1,44.5,45.0,45.4,45.9,46.9,47.8,48.4,48.7,49.3,49.6),
('kiz','kafa',23,44.3,44.6,45.2,45.5,46.1,47.0,48.0,48.5,48.9,49.4,49.8),
('kiz','kafa',24,44.4,44.8,45.3,45.7,46.2,47.2,48.2,48.7,49.1,49.6,50.0),
('kiz','kafa',30,45.1,45.4,45.9,46.3,46.9,47.9,48.8,49.4,49.8,50.3,50.6),
('kiz','kafa',36,45.7,46.0,46.6,46.9,47.5,48.5,49.5,50.1,50.4,51.0,51.3),
('kiz','kafa',42,46.0,46.4,47.0,47.3,47.9,48.9,49.9,50.5,50.8,51.4,51.8),
('kiz','kafa',48,46.4,46.8,47.3,47.7,48.3,49.3,50.3,50.9,51.3,51.8,52.2),
('kiz','kafa',54,46.8,47.1,47.7,48.1,48.6,49.6,50.7,51.2,51.6,52.2,52.5),
('kiz','kafa',60,47.1,47.5,48.0,48.4,49.0,50.0,51.0,51.6,52.0,52.5,52.9);

-- Sounds for the music screen, by kategori ('sesler', 'ninni', 'hayvan'). DAO.getSoundsByCategory
-- reads columns by position: 1 (kept as the item's url, unused), 2 label, 5 raw resource name,
-- 9 drawable name. The other columns are descriptive.
CREATE TABLE sesler (
    _id INTEGER PRIMARY KEY,
    url TEXT,
    ses_adi TEXT,
    kategori TEXT,
    sure INTEGER,
    raw_adi TEXT,
    aciklama TEXT,
    sira INTEGER,
    aktif INTEGER,
    resim TEXT
);
INSERT INTO sesler VALUES
(1,'beyaz_gurultu','Beyaz Gürültü','sesler',0,'beyaz_gurultu','Beyaz Gürültü (örnek ses)',1,1,'ses_cal'),
(2,'ses_yagmur','Yağmur','sesler',0,'ses_yagmur','Yağmur (örnek ses)',2,1,'ses_cal'),
(3,'ses_dalga','Deniz Dalgası','sesler',0,'ses_dalga','Deniz Dalgası (örnek ses)',3,1,'ses_cal'),
(4,'ses_sac_kurutma','Saç Kurutma Makinesi','sesler',0,'ses_sac_kurutma','Saç Kurutma Makinesi (örnek ses)',4,1,'ses_cal'),
(5,'ninni_uyku','Uyku Ninnisi','ninni',0,'ninni_uyku','Uyku Ninnisi (örnek ses)',5,1,'ses_cal'),
(6,'ninni_kuzu','Kuzu Ninnisi','ninni',0,'ninni_kuzu','Kuzu Ninnisi (örnek ses)',6,1,'ses_cal'),
(7,'ninni_yildiz','Yıldız Ninnisi','ninni',0,'ninni_yildiz','Yıldız Ninnisi (örnek ses)',7,1,'ses_cal'),
(8,'hayvan_kedi','Kedi','hayvan',0,'hayvan_kedi','Kedi (örnek ses)',8,1,'ses_cal'),
(9,'hayvan_kopek','Köpek','hayvan',0,'hayvan_kopek','Köpek (örnek ses)',9,1,'ses_cal'),
(10,'hayvan_kus','Kuş','hayvan',0,'hayvan_kus','Kuş (örnek ses)',10,1,'ses_cal');
