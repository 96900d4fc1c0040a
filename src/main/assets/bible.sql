-- The bundled texts, run once when the database is first opened. The verses are samples written
-- for this app (Genesis 1 and 2, 1 Samuel 1, Revelation 22), not the real texts.
CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT, title TEXT, chapters INTEGER);
INSERT INTO books VALUES
(1, 'Genesis', 'ዘፍጥረት', 50),
(2, 'Exodus', 'ዘጸኣት', 40),
(3, 'Leviticus', 'ዘሌዋውያን', 27),
(4, 'Numbers', 'ዘሁልቍ', 36),
(5, 'Deuteronomy', 'ዘዳግም', 34),
(6, 'Joshua', 'እያሱ', 24),
(7, 'Judges', 'መሳፍንቲ', 21),
(8, 'Ruth', 'ሩት', 4),
(9, '1 Samuel', '1 ሳሙኤል', 31),
(10, '2 Samuel', '2 ሳሙኤል', 24),
(11, '1 Kings', '1 ነገስት', 22),
(12, '2 Kings', '2 ነገስት', 25),
(13, '1 Chronicles', '1 ዜና መዋእል', 29),
(14, '2 Chronicles', '2 ዜና መዋእል', 36),
(15, 'Ezra', 'እዝራ', 10),
(16, 'Nehemiah', 'ነህምያ', 13),
(17, 'Esther', 'ኣስቴር', 10),
(18, 'Job', 'እዮብ', 42),
(19, 'Psalms', 'መዝሙር', 150),
(20, 'Proverbs', 'ምሳሌ', 31),
(21, 'Ecclesiastes', 'መክብብ', 12),
(22, 'Song of Solomon', 'መሓልየ መሓልይ', 8),
(23, 'Isaiah', 'ኢሳይያስ', 66),
(24, 'Jeremiah', 'ኤርምያስ', 52),
(25, 'Lamentations', 'ሰቆቃው ኤርምያስ', 5),
(26, 'Ezekiel', 'ህዝቅኤል', 48),
(27, 'Daniel', 'ዳንኤል', 12),
(28, 'Hosea', 'ሆሴእ', 14),
(29, 'Joel', 'ዮኤል', 3),
(30, 'Amos', 'ኣሞጽ', 9),
(31, 'Obadiah', 'ኣብድዩ', 1),
(32, 'Jonah', 'ዮናስ', 4),
(33, 'Micah', 'ሚክያስ', 7),
(34, 'Nahum', 'ናሆም', 3),
(35, 'Habakkuk', 'ኣንባቆም', 3),
(36, 'zephaniah', 'ሶፎንያስ', 3),
(37, 'Haggai', 'ሓጌ', 2),
(38, 'Zechariah', 'ዘካርያስ', 14),
(39, 'Malachi', 'ሚልክያስ', 4),
(40, 'Matthew', 'ማቴዎስ', 28),
(41, 'Mark', 'ማርቆስ', 16),
(42, 'Luke', 'ሉቃስ', 24),
(43, 'John', 'ዮሃንስ', 21),
(44, 'Acts', 'ግብሪ ሃዋርያት', 28),
(45, 'Romans', 'ሮሜ', 16),
(46, '1 Corinthians', '1 ቆሮንቶስ', 16),
(47, '2 Corinthians', '2 ቆሮንቶስ', 13),
(48, 'Galatians', 'ገላትያ', 6),
(49, 'Ephesians', 'ኤፌሶን', 6),
(50, 'Philippians', 'ፊልጲ', 4),
(51, 'Colossians', 'ቆሎሴ', 4),
(52, '1 Thessalonians', '1 ተሰሎንቄ', 5),
(53, '2 Thessalonians', '2 ተሰሎንቄ', 3),
(54, '1 Timothy', '1 ጢሞቴዎስ', 6),
(55, '2 Timothy', '2 ጢሞቴዎስ', 4),
(56, 'Titus', 'ቲቶ', 3),
(57, 'Philemon', 'ፊልሞና', 1),
(58, 'Hebrews', 'እብራውያን', 13),
(59, 'James', 'ያእቆብ', 5),
(60, '1 Peter', '1 ጴጥሮስ', 5),
(61, '2 Peter', '2 ጴጥሮስ', 3),
(62, '1 John', '1 ዮሃንስ', 5),
(63, '2 John', '2 ዮሃንስ', 1),
(64, '3 John', '3 ዮሃንስ', 1),
(65, 'Jude', 'ይሁዳ', 1),
(66, 'Revelation', 'ራእይ ዮሃንስ', 22);
CREATE TABLE pages (book INTEGER, chapter INTEGER, verses INTEGER, light INTEGER);
INSERT INTO pages VALUES (1, 1, 20, 1), (1, 2, 5, 0), (9, 1, 5, 0), (66, 22, 5, 1);
CREATE TABLE amharic (book INTEGER, chapter INTEGER, verse INTEGER, content TEXT, color TEXT);
INSERT INTO amharic (book, chapter, verse, content) WITH RECURSIVE n(v) AS (SELECT 1 UNION ALL SELECT v + 1 FROM n WHERE v < 20)
SELECT p.book, p.chapter, v, 'ናሙና፡ ' || b.title || ' ' || p.chapter || ':' || v || CASE WHEN v = 1 AND p.light THEN ' ብርሃን' ELSE '' END || ' ናይ ፈተነ ጥቕሲ።'
FROM pages p JOIN books b ON b.id = p.book JOIN n ON v <= p.verses;
CREATE TABLE kjv (book INTEGER, chapter INTEGER, verse INTEGER, content TEXT, color TEXT);
INSERT INTO kjv (book, chapter, verse, content) WITH RECURSIVE n(v) AS (SELECT 1 UNION ALL SELECT v + 1 FROM n WHERE v < 20)
SELECT p.book, p.chapter, v, 'Sample KJV verse, ' || b.name || ' ' || p.chapter || ':' || v || CASE WHEN v = 1 AND p.light THEN ' (light)' ELSE '' END || '.'
FROM pages p JOIN books b ON b.id = p.book JOIN n ON v <= p.verses;
CREATE TABLE net AS SELECT book, chapter, verse, replace(content, 'KJV', 'NET') AS content, color FROM kjv;
CREATE TABLE bbe AS SELECT book, chapter, verse, replace(content, 'KJV', 'BBE') AS content, color FROM kjv;
DROP TABLE pages;
