package selbetia.learnenglish.englishdictionary.model;

/**
 * One row of any list in the app. Each constructor fills every name its callers read the row
 * under, so a value can stand under several names.
 */
public class Model {

    public int id, favorite, isFavorite, fav;
    public String word, text, title, name, subject, categoryName, favoriteWord;
    public String heading, category, topic, synonymsDetails, dialogue, content, topicDetails;
    public String meaning, example, typeWord, type, keyword, definition;
    public String meaning1, usage1, meaning2, usage2, meaning3, usage3;
    public String pastSimple, pastParticiple, thirdPersonSingular, gerund;
    public String question, answerA, answerB, answerC, answerD, correctachoice;

    // a word, title, topic, subject or category with its id
    public Model(int id, String text) {
        this.id = id;
        this.word = this.text = this.title = this.name = this.subject = this.categoryName = text;
    }

    // a favourite word or a definition
    public Model(String text) {
        this.text = this.favoriteWord = text;
    }

    // a topic with its details, or synonyms with antonyms
    public Model(String first, String second) {
        this.heading = this.title = this.category = this.topic = this.synonymsDetails = first;
        this.dialogue = this.content = this.topicDetails = this.word = second;
    }

    // a 5000-words entry
    public Model(String keyword, String definition, String type) {
        this.keyword = keyword;
        this.definition = definition;
        this.type = type;
    }

    // a grammar question with its four answers and the right one (a to d)
    public Model(String question, String answerA, String answerB, String answerC, String answerD, String correctachoice) {
        this.question = question;
        this.answerA = answerA;
        this.answerB = answerB;
        this.answerC = answerC;
        this.answerD = answerD;
        this.correctachoice = correctachoice;
    }

    // an irregular verb's forms, or a dictionary sense (category, definition, examples, synonyms,
    // hyponyms, hypernyms, antonyms)
    public Model(String word, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        this.word = word;
        this.pastSimple = this.meaning1 = second;
        this.usage1 = third;
        this.pastParticiple = this.meaning2 = fourth;
        this.thirdPersonSingular = this.usage2 = fifth;
        this.gerund = this.meaning3 = sixth;
        this.definition = this.usage3 = seventh;
    }

    // an idiom or a proverb
    public Model(int id, int favorite, String word, String meaning, String example) {
        this.id = id;
        this.favorite = favorite;
        this.word = word;
        this.meaning = meaning;
        this.example = example;
    }

    // an advanced word
    public Model(int id, int isFavorite, String word, String meaning, String example, String typeWord) {
        this(id, isFavorite, word, meaning, example);
        this.isFavorite = isFavorite;
        this.typeWord = this.type = typeWord;
    }

    // a daily word with up to three meanings and usages
    public Model(int id, int fav, String word, String meaning1, String usage1, String meaning2, String usage2, String meaning3, String usage3) {
        this.id = id;
        this.fav = fav;
        this.word = word;
        this.meaning1 = meaning1;
        this.usage1 = usage1;
        this.meaning2 = meaning2;
        this.usage2 = usage2;
        this.meaning3 = meaning3;
        this.usage3 = usage3;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getIdiom() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getExample() {
        return example;
    }

    public String getType() {
        return type;
    }
}
