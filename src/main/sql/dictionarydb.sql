-- dictionarydb.sql: schema and small sample rows for the app's asset database.
--
-- The build turns this script into assets/databases/dictionarydb.db:
--     sqlite3 <asset dir>/databases/dictionarydb.db < src/main/sql/dictionarydb.sql
-- SQLiteAssetHelper copies that file on first open. Nothing in the app creates tables.
--
-- Rules the code relies on:
--  * table and column names are spelled exactly as the Java code reads them
--    (iverbsfulll, idion_categories, dialouge, special_all_c.SubLevel, ...);
--  * ids run 1..n in row order, because several screens send position + 1 as the id;
--  * favourite columns are INTEGER NOT NULL DEFAULT 0 (0 = not a favourite), each with a date column;
--  * history and favorite start empty;
--  * conversation dialogues (dialouge), everyday_sentences.details and more_sentences.topic_details
--    are encrypted in the real app. They are left NULL here, on purpose.
--
-- All content below is short sample content written for this project.

BEGIN TRANSACTION;

-- ---------------------------------------------------------------------------------------------
-- Dictionary: words, their senses, history and favourites
-- ---------------------------------------------------------------------------------------------

CREATE TABLE words (
    id   INTEGER PRIMARY KEY,
    word TEXT
);

-- 15 words: 12 start with "a", 7 of those with "ap" (so a suggestion limit can bite).
INSERT INTO words (id, word) VALUES
    (1,  'able'),
    (2,  'accept'),
    (3,  'achieve'),
    (4,  'adult'),
    (5,  'answer'),
    (6,  'apartment'),
    (7,  'apologize'),
    (8,  'appear'),
    (9,  'appetite'),
    (10, 'apple'),
    (11, 'apply'),
    (12, 'approach'),
    (13, 'bright'),
    (14, 'calm'),
    (15, 'garden');

-- One row per sense; id = words.id. The details screen reads synonyms1/antonyms1 from the first
-- row of a word, so those sit on the first sense. NULL hides a card (or the footer).
CREATE TABLE moredetails (
    id         INTEGER,
    category   TEXT,
    definition TEXT,
    examples   TEXT,
    synonyms   TEXT,
    hyponyms   TEXT,
    hypernyms  TEXT,
    antonyms   TEXT,
    synonyms1  TEXT,
    antonyms1  TEXT
);

INSERT INTO moredetails
    (id, category, definition, examples, synonyms, hyponyms, hypernyms, antonyms, synonyms1, antonyms1)
VALUES
    (1,  'adjective', 'having the skill or the power to do something',
         'She is able to swim across the lake.', 'capable,skilled', NULL, NULL, 'unable',
         'capable,competent', 'unable,incapable'),
    (2,  'verb', 'to take something that someone offers you',
         'He accepted the gift with a smile.', 'take,receive', NULL, 'get', 'refuse',
         'take,receive,admit', 'refuse,reject'),
    (2,  'verb', 'to agree that something is true',
         'I accept that I was wrong.', 'admit', NULL, NULL, 'deny',
         NULL, NULL),
    (3,  'verb', 'to succeed in doing something after trying hard',
         'She achieved her goal of running ten kilometres.', 'reach,gain', NULL, 'succeed', 'fail',
         'reach,attain', 'fail'),
    (4,  'noun', 'a person who is fully grown',
         'Tickets cost five pounds for adults.', 'grown-up', 'parent,senior', 'person', 'child',
         'grown-up', 'child,minor'),
    (4,  'adjective', 'fully grown',
         'An adult cat sleeps a lot.', NULL, NULL, NULL, 'young',
         NULL, NULL),
    (5,  'noun', 'something you say or write when someone asks a question',
         'I am still waiting for an answer.', 'reply,response', NULL, 'statement', 'question',
         'reply,response', 'question,ask'),
    (5,  'verb', 'to reply to someone',
         'Please answer the phone.', 'reply,respond', NULL, NULL, 'ask',
         NULL, NULL),
    (6,  'noun', 'a set of rooms for living in, inside a larger building',
         'They live in a small apartment near the park.', 'flat', 'studio,penthouse', 'home,dwelling', NULL,
         'flat', NULL),
    (7,  'verb', 'to say that you are sorry about something',
         'He apologized for being late.', 'say sorry', NULL, NULL, NULL,
         NULL, NULL),
    (8,  'verb', 'to come into sight',
         'A rainbow appeared after the rain.', 'emerge,show up', NULL, NULL, 'disappear,vanish',
         'emerge,seem', 'disappear,vanish'),
    (8,  'verb', 'to seem',
         'She appears happy today.', 'seem,look', NULL, NULL, NULL,
         NULL, NULL),
    (9,  'noun', 'the wish to eat food',
         'A long walk gives me a good appetite.', 'hunger', NULL, 'desire', NULL,
         'hunger,craving', NULL),
    (10, 'noun', 'a round fruit with red, green or yellow skin',
         'He eats an apple every morning.', NULL, NULL, 'fruit', NULL,
         NULL, NULL),
    (11, 'verb', 'to ask formally for something, often in writing',
         'She applied for a job at the library.', 'request', NULL, 'ask', 'withdraw',
         'request,use', 'withdraw'),
    (11, 'verb', 'to put something on a surface',
         'Apply the cream twice a day.', 'spread,put on', NULL, NULL, NULL,
         NULL, NULL),
    (11, 'verb', 'to be about someone or something',
         'These rules apply to everyone.', NULL, NULL, NULL, NULL,
         NULL, NULL),
    (12, 'verb', 'to come nearer to something',
         'The train is approaching the station.', 'near,come close', NULL, 'move', 'leave',
         'near,method', 'leave,depart'),
    (12, 'noun', 'a way of dealing with something',
         'We need a new approach to this problem.', 'method,way', NULL, 'plan', NULL,
         NULL, NULL),
    (13, 'adjective', 'full of light',
         'The kitchen is bright and sunny.', 'sunny,shining', NULL, NULL, 'dark,dim',
         'shining,clever', 'dark,dull'),
    (13, 'adjective', 'quick to learn',
         'She is a bright student.', 'clever,smart', NULL, NULL, 'dull',
         NULL, NULL),
    (14, 'adjective', 'quiet and peaceful',
         'The sea was calm this morning.', 'peaceful,still', NULL, NULL, 'rough,stormy',
         'peaceful,relaxed', 'nervous,stormy'),
    (14, 'verb', 'to make someone less upset',
         'She calmed the crying baby.', 'soothe', NULL, NULL, 'upset',
         NULL, NULL),
    (15, 'noun', 'a piece of land next to a house where plants grow',
         'We grow tomatoes in our garden.', 'yard', 'vegetable garden,rose garden', 'land', NULL,
         'yard', NULL);

-- Filled by the app (search taps and the favourite icon); empty at first.
CREATE TABLE history (
    id   INTEGER,
    word TEXT,
    date INTEGER
);

CREATE TABLE favorite (
    id   INTEGER,
    word TEXT,
    date INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- Conversations: 17 tables (id, title, dialouge). dialouge stays NULL (encrypted in the real app).
-- Each title carries its table's theme word.
-- ---------------------------------------------------------------------------------------------

CREATE TABLE education_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO education_conversation (id, title, dialouge) VALUES
    (1, 'Talking to a teacher at school', NULL),
    (2, 'Choosing a subject at school', NULL),
    (3, 'Studying for a school exam', NULL);

CREATE TABLE daily_life_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO daily_life_conversation (id, title, dialouge) VALUES
    (1, 'A weekday morning routine', NULL),
    (2, 'An evening routine', NULL),
    (3, 'A lazy weekend routine', NULL);

CREATE TABLE housing_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO housing_conversation (id, title, dialouge) VALUES
    (1, 'Looking for a house to rent', NULL),
    (2, 'Cleaning the house together', NULL),
    (3, 'Moving to a new house', NULL);

CREATE TABLE family_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO family_conversation (id, title, dialouge) VALUES
    (1, 'Meeting my family', NULL),
    (2, 'A family dinner', NULL),
    (3, 'Looking at old family photos', NULL);

CREATE TABLE shopping_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO shopping_conversation (id, title, dialouge) VALUES
    (1, 'Shopping at the market', NULL),
    (2, 'Shopping for a gift', NULL),
    (3, 'Returning an item after shopping', NULL);

CREATE TABLE health_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO health_conversation (id, title, dialouge) VALUES
    (1, 'Calling the doctor', NULL),
    (2, 'At the doctor''s office', NULL),
    (3, 'Doctor, I have a cold', NULL);

CREATE TABLE foodnr_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO foodnr_conversation (id, title, dialouge) VALUES
    (1, 'Booking a restaurant table', NULL),
    (2, 'Ordering at a restaurant', NULL),
    (3, 'Paying the bill at the restaurant', NULL);

CREATE TABLE trvd_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO trvd_conversation (id, title, dialouge) VALUES
    (1, 'Travel plans for the summer', NULL),
    (2, 'Travel by train', NULL),
    (3, 'Travel: asking the way', NULL);

CREATE TABLE environmentnwnc_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO environmentnwnc_conversation (id, title, dialouge) VALUES
    (1, 'Weather for the weekend', NULL),
    (2, 'Hot weather today', NULL),
    (3, 'Weather and the changing climate', NULL);

CREATE TABLE worknjno_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO worknjno_conversation (id, title, dialouge) VALUES
    (1, 'A job interview at the office', NULL),
    (2, 'First week at the office', NULL),
    (3, 'A meeting at the office', NULL);

CREATE TABLE entertainmentnmedia_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO entertainmentnmedia_conversation (id, title, dialouge) VALUES
    (1, 'Choosing a film', NULL),
    (2, 'Talking about a new film', NULL),
    (3, 'A film on television', NULL);

CREATE TABLE speciale_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO speciale_conversation (id, title, dialouge) VALUES
    (1, 'Planning a birthday party', NULL),
    (2, 'An invitation to a wedding party', NULL),
    (3, 'A New Year party', NULL);

CREATE TABLE moneynbank_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO moneynbank_conversation (id, title, dialouge) VALUES
    (1, 'At the bank', NULL),
    (2, 'Opening a bank account', NULL),
    (3, 'A lost bank card', NULL);

CREATE TABLE communicationnt_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO communicationnt_conversation (id, title, dialouge) VALUES
    (1, 'Leaving a phone message', NULL),
    (2, 'Setting a time by phone', NULL),
    (3, 'A phone call to my aunt', NULL);

CREATE TABLE sportsnf_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO sportsnf_conversation (id, title, dialouge) VALUES
    (1, 'Joining a gym', NULL),
    (2, 'A workout at the gym', NULL),
    (3, 'Talking to a gym trainer', NULL);

CREATE TABLE fashionnc_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO fashionnc_conversation (id, title, dialouge) VALUES
    (1, 'Buying new clothes', NULL),
    (2, 'Clothes for a job interview', NULL),
    (3, 'Clothes that do not fit', NULL);

CREATE TABLE friendshipnmne_conversation (id INTEGER, title TEXT, dialouge TEXT);
INSERT INTO friendshipnmne_conversation (id, title, dialouge) VALUES
    (1, 'Meeting an old friend', NULL),
    (2, 'A friend who feels sad', NULL),
    (3, 'Saying goodbye to a friend', NULL);

-- ---------------------------------------------------------------------------------------------
-- Sentences: topics only. details / topic_details stay NULL (encrypted in the real app).
-- ---------------------------------------------------------------------------------------------

CREATE TABLE everyday_sentences (
    id      INTEGER,
    topic   TEXT,
    details TEXT
);
INSERT INTO everyday_sentences (id, topic, details) VALUES
    (1, 'Greetings', NULL),
    (2, 'At the dinner table', NULL),
    (3, 'Asking for directions', NULL),
    (4, 'Talking about the weather', NULL),
    (5, 'Saying sorry', NULL);

CREATE TABLE more_sentences (
    id            INTEGER,
    topic         TEXT,
    topic_details TEXT
);
INSERT INTO more_sentences (id, topic, topic_details) VALUES
    (1, 'Making plans', NULL),
    (2, 'Giving advice', NULL),
    (3, 'Saying thank you', NULL),
    (4, 'On the telephone', NULL);

-- ---------------------------------------------------------------------------------------------
-- Grammar test: subjects per level, and questions
-- ---------------------------------------------------------------------------------------------

-- Level 1 = easy, 2 = intermediate, 3 = advanced; SubLevel runs 1..N in row order per level.
CREATE TABLE special_all_c (
    Level    INTEGER,
    SubLevel INTEGER,
    Subject  TEXT
);
INSERT INTO special_all_c (Level, SubLevel, Subject) VALUES
    (1, 1, 'Articles'),
    (1, 2, 'Plural nouns'),
    (1, 3, 'Simple present'),
    (1, 4, 'Prepositions of place'),
    (2, 1, 'Simple past'),
    (2, 2, 'Comparatives'),
    (2, 3, 'Modal verbs'),
    (3, 1, 'Conditionals'),
    (3, 2, 'Passive voice'),
    (3, 3, 'Reported speech');

-- correctanswer is 'a'..'d'. Ids 1..25 are the questions of the subjects above; the random
-- question screen picks any id in 1..15261, so ids 26..15261 repeat them (see below).
CREATE TABLE sports_qdetails (
    id            INTEGER PRIMARY KEY,
    level         INTEGER,
    sublevel      INTEGER,
    question      TEXT,
    answera       TEXT,
    answerb       TEXT,
    answerc       TEXT,
    answerd       TEXT,
    correctanswer TEXT
);
INSERT INTO sports_qdetails
    (id, level, sublevel, question, answera, answerb, answerc, answerd, correctanswer)
VALUES
    -- 1-1 Articles
    (1,  1, 1, 'I saw ___ elephant at the zoo.', 'an', 'a', 'the', 'some', 'a'),
    (2,  1, 1, 'She plays ___ piano every evening.', 'a', 'an', 'the', 'any', 'c'),
    (3,  1, 1, 'He is ___ honest man.', 'a', 'an', 'the', 'much', 'b'),
    -- 1-2 Plural nouns
    (4,  1, 2, 'What is the plural of "child"?', 'childs', 'childes', 'children', 'childrens', 'c'),
    (5,  1, 2, 'What is the plural of "box"?', 'boxs', 'box', 'boxen', 'boxes', 'd'),
    -- 1-3 Simple present
    (6,  1, 3, 'She ___ to school by bus.', 'go', 'goes', 'going', 'gone', 'b'),
    (7,  1, 3, 'They ___ tea in the morning.', 'drinks', 'drinking', 'drink', 'drunk', 'c'),
    (8,  1, 3, '___ he like football?', 'Does', 'Do', 'Is', 'Are', 'a'),
    -- 1-4 Prepositions of place
    (9,  1, 4, 'The keys are ___ the table.', 'on', 'at', 'of', 'to', 'a'),
    (10, 1, 4, 'My sister lives ___ London.', 'on', 'at', 'to', 'in', 'd'),
    -- 2-1 Simple past
    (11, 2, 1, 'We ___ a film last night.', 'watch', 'watched', 'watching', 'watches', 'b'),
    (12, 2, 1, 'She ___ her keys yesterday.', 'lose', 'losed', 'lost', 'losing', 'c'),
    (13, 2, 1, 'Did you ___ the email?', 'sent', 'sending', 'sends', 'send', 'd'),
    -- 2-2 Comparatives
    (14, 2, 2, 'This box is ___ than that one.', 'heavy', 'heaviest', 'more heavy', 'heavier', 'd'),
    (15, 2, 2, 'My test result was ___ than yours.', 'badder', 'worse', 'worst', 'more bad', 'b'),
    -- 2-3 Modal verbs
    (16, 2, 3, 'You ___ wear a seat belt in the car.', 'must', 'might', 'would', 'did', 'a'),
    (17, 2, 3, '___ I open the window, please?', 'Must', 'May', 'Ought', 'Did', 'b'),
    (18, 2, 3, 'He ___ swim when he was five.', 'can', 'may', 'could', 'must', 'c'),
    -- 3-1 Conditionals
    (19, 3, 1, 'If it rains, we ___ at home.', 'stay', 'will stay', 'would stay', 'stayed', 'b'),
    (20, 3, 1, 'If I ___ rich, I would travel the world.', 'am', 'will be', 'were', 'be', 'c'),
    -- 3-2 Passive voice
    (21, 3, 2, 'The letter ___ yesterday.', 'sent', 'is sent', 'was sent', 'has send', 'c'),
    (22, 3, 2, 'English ___ in many countries.', 'speaks', 'spoken', 'is speaking', 'is spoken', 'd'),
    (23, 3, 2, 'The new bridge ___ next year.', 'will build', 'will be built', 'built', 'is build', 'b'),
    -- 3-3 Reported speech
    (24, 3, 3, 'He said, "I am tired." He said that he ___ tired.', 'is', 'be', 'were', 'was', 'd'),
    (25, 3, 3, 'She asked me where I ___.', 'lived', 'live', 'living', 'to live', 'a');

-- Ids 26..15261: copies of questions 1..25 in turn, with level 0 / sublevel 0 so they do not
-- show up in any subject's list.
WITH RECURSIVE filler(id) AS (
    SELECT 26
    UNION ALL
    SELECT id + 1 FROM filler WHERE id < 15261
)
INSERT INTO sports_qdetails
    (id, level, sublevel, question, answera, answerb, answerc, answerd, correctanswer)
SELECT f.id, 0, 0, q.question, q.answera, q.answerb, q.answerc, q.answerd, q.correctanswer
FROM filler AS f
JOIN sports_qdetails AS q ON q.id = (f.id - 1) % 25 + 1;

-- ---------------------------------------------------------------------------------------------
-- Idioms (definition and exm are HTML)
-- ---------------------------------------------------------------------------------------------

CREATE TABLE idion_categories (
    catid   INTEGER,
    catname TEXT
);
INSERT INTO idion_categories (catid, catname) VALUES
    (1, 'Animals'),
    (2, 'Food'),
    (3, 'Body'),
    (4, 'Weather');

CREATE TABLE idioms (
    id         INTEGER,
    catid      INTEGER,
    idiom      TEXT,
    definition TEXT,
    exm        TEXT,
    favorite   INTEGER NOT NULL DEFAULT 0,
    date       INTEGER DEFAULT 0
);
INSERT INTO idioms (id, catid, idiom, definition, exm, favorite, date) VALUES
    (1,  1, 'as busy as a bee',
         '<b>Meaning:</b> very busy, working all the time',
         '<i>Before the holidays Mum is as busy as a bee.</i>', 0, 0),
    (2,  1, 'as quiet as a mouse',
         '<b>Meaning:</b> making almost no noise',
         '<i>The children were as quiet as a mouse during the film.</i>', 0, 0),
    (3,  1, 'let the cat out of the bag',
         '<b>Meaning:</b> to tell a secret by mistake',
         '<i>Tom let the cat out of the bag about the surprise party.</i>', 0, 0),
    (4,  2, 'piece of cake',
         '<b>Meaning:</b> something very easy to do',
         '<i>The first test was a piece of cake.</i>', 0, 0),
    (5,  2, 'packed like sardines',
         '<b>Meaning:</b> very crowded, with no space to move',
         '<i>On the morning bus we were packed like sardines.</i>', 0, 0),
    (6,  2, 'spill the beans',
         '<b>Meaning:</b> to tell people something that was meant to be secret',
         '<i>Come on, spill the beans! Who did you meet?</i>', 0, 0),
    (7,  3, 'keep an eye on',
         '<b>Meaning:</b> to watch or look after someone or something',
         '<i>Can you keep an eye on my bag for a minute?</i>', 0, 0),
    (8,  3, 'keep your chin up',
         '<b>Meaning:</b> stay cheerful when things are hard',
         '<i>Keep your chin up; the next game will go better.</i>', 0, 0),
    (9,  4, 'a storm in a teacup',
         '<b>Meaning:</b> a lot of anger or worry about something small',
         '<i>Their argument was just a storm in a teacup.</i>', 0, 0),
    (10, 4, 'a ray of sunshine',
         '<b>Meaning:</b> a person or thing that makes others happy',
         '<i>Our new neighbour is a ray of sunshine.</i>', 0, 0);

-- ---------------------------------------------------------------------------------------------
-- Word lists
-- ---------------------------------------------------------------------------------------------

CREATE TABLE ilsadvancedwords (
    id          INTEGER,
    word        TEXT,
    meaning     TEXT,
    example     TEXT,
    type_word   TEXT,
    is_favorite INTEGER NOT NULL DEFAULT 0,
    date        INTEGER DEFAULT 0
);
INSERT INTO ilsadvancedwords (id, word, meaning, example, type_word, is_favorite, date) VALUES
    (1, 'abundant', 'existing in large amounts; more than enough',
        'Fresh fruit is abundant in the summer.', 'adjective', 0, 0),
    (2, 'ambiguous', 'having more than one possible meaning',
        'The last line of the letter was ambiguous.', 'adjective', 0, 0),
    (3, 'mitigate', 'to make something bad less serious',
        'Planting trees can mitigate the effects of floods.', 'verb', 0, 0),
    (4, 'scrutiny', 'careful and detailed examination',
        'The plan came under close scrutiny.', 'noun', 0, 0),
    (5, 'substantial', 'large in size, value or importance',
        'She made a substantial change to the report.', 'adjective', 0, 0);

-- meaning2/usage2/meaning3/usage3 may be NULL, which hides them.
CREATE TABLE dailywords (
    id       INTEGER,
    word     TEXT,
    meaning1 TEXT,
    usage1   TEXT,
    meaning2 TEXT,
    usage2   TEXT,
    meaning3 TEXT,
    usage3   TEXT,
    fav      INTEGER NOT NULL DEFAULT 0,
    date     INTEGER DEFAULT 0
);
INSERT INTO dailywords (id, word, meaning1, usage1, meaning2, usage2, meaning3, usage3, fav, date) VALUES
    (1, 'bargain', 'something bought for less than its usual price',
        'This coat was a real bargain.',
        'to talk about the price before buying',
        'We bargained with the seller at the market.',
        NULL, NULL, 0, 0),
    (2, 'borrow', 'to take something and promise to give it back',
        'Can I borrow your pen?',
        NULL, NULL, NULL, NULL, 0, 0),
    (3, 'cheerful', 'happy and friendly',
        'She is always cheerful in the morning.',
        'bright and pleasant to look at',
        'They painted the room a cheerful yellow.',
        NULL, NULL, 0, 0),
    (4, 'hurry', 'to move or do something quickly',
        'Hurry, or we will miss the bus!',
        'a need to do something fast',
        'I am in a hurry today.',
        'to make someone act more quickly',
        'Please do not hurry me.', 0, 0),
    (5, 'polite', 'speaking and behaving in a kind, correct way',
        'It is polite to say thank you.',
        NULL, NULL, NULL, NULL, 0, 0);

CREATE TABLE vocabulary5000words (
    keyword    TEXT,
    definition TEXT,
    type       TEXT
);
INSERT INTO vocabulary5000words (keyword, definition, type) VALUES
    ('ability', 'the power or skill to do something', 'noun'),
    ('absent', 'not present in a place', 'adjective'),
    ('borrow', 'to take something for a short time and give it back', 'verb'),
    ('bridge', 'a structure that goes over a river or road', 'noun'),
    ('careful', 'giving attention so that you do not make mistakes', 'adjective');

-- definition is HTML and never NULL.
CREATE TABLE iverbsfulll (
    baseform   TEXT,
    pastsimple TEXT,
    pastpart   TEXT,
    person3rd  TEXT,
    gerund     TEXT,
    definition TEXT NOT NULL
);
INSERT INTO iverbsfulll (baseform, pastsimple, pastpart, person3rd, gerund, definition) VALUES
    ('begin', 'began', 'begun', 'begins', 'beginning',
        '<b>begin</b>: to start doing something. <i>The lesson begins at nine.</i>'),
    ('break', 'broke', 'broken', 'breaks', 'breaking',
        '<b>break</b>: to make something go into pieces. <i>Do not break the glass.</i>'),
    ('bring', 'brought', 'brought', 'brings', 'bringing',
        '<b>bring</b>: to carry something to a place. <i>Bring a coat; it is cold.</i>'),
    ('choose', 'chose', 'chosen', 'chooses', 'choosing',
        '<b>choose</b>: to decide which one you want. <i>Choose a colour you like.</i>'),
    ('drink', 'drank', 'drunk', 'drinks', 'drinking',
        '<b>drink</b>: to take liquid into your mouth. <i>I drink water after running.</i>'),
    ('write', 'wrote', 'written', 'writes', 'writing',
        '<b>write</b>: to put words on paper or a screen. <i>She writes to her grandmother.</i>');

-- ---------------------------------------------------------------------------------------------
-- Tables for the phrasal verb, phrase and proverb screens
-- ---------------------------------------------------------------------------------------------

CREATE TABLE phrasal_verbs (
    id      INTEGER,
    word    TEXT,
    meaning TEXT,
    example TEXT
);
INSERT INTO phrasal_verbs (id, word, meaning, example) VALUES
    (1, 'give up', 'to stop trying to do something', 'He gave up smoking last year.'),
    (2, 'go on', 'to continue', 'Please go on with your story.'),
    (3, 'look after', 'to take care of someone or something', 'She looks after her little brother.'),
    (4, 'look for', 'to try to find something', 'I am looking for my glasses.');

-- meaning and example never NULL; the adapter turns **newline** into a line break.
CREATE TABLE phrases (
    id      INTEGER,
    word    TEXT,
    meaning TEXT NOT NULL,
    example TEXT NOT NULL
);
INSERT INTO phrases (id, word, meaning, example) VALUES
    (1, 'by the way', 'used to add a new topic to a conversation',
        'By the way, did you call Anna?**newline**By the way, the shop closes early today.'),
    (2, 'in the end', 'finally, after a long time**newline**after thinking about everything',
        'In the end we stayed at home.'),
    (3, 'on time', 'at the planned time; not late',
        'The train arrived on time.**newline**Please be on time for class.'),
    (4, 'at least', 'not less than**newline**used to say something good about a bad situation',
        'It will take at least an hour.**newline**It rained, but at least it was warm.');

-- proverb and example are HTML and never NULL; proverb is spoken as it is, so it has no tags.
CREATE TABLE proverbs (
    id      INTEGER,
    proverb TEXT,
    example TEXT
);
INSERT INTO proverbs (id, proverb, example) VALUES
    (1, 'Practice makes perfect.',
        'If you do something often, you get better at it.<br><i>Play a little piano every day: practice makes perfect.</i>'),
    (2, 'Better late than never.',
        'It is better to do something late than not at all.<br><i>You finished the course at sixty? Better late than never!</i>'),
    (3, 'Actions speak louder than words.',
        'What you do shows more than what you say.<br><i>He says he will help, but actions speak louder than words.</i>'),
    (4, 'Every cloud has a silver lining.',
        'Something good can come from a bad situation.<br><i>I missed the bus but met an old friend: every cloud has a silver lining.</i>');

COMMIT;
